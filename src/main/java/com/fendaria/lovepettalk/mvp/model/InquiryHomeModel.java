/*
 * Supplies the inquiry home screen: three filter option lists (doctor level, pet class and
 * labels), the paged online doctor list, and the city tree. Each method forwards to the repository
 * and returns the observable after addObservable.
 */
package com.fendaria.lovepettalk.mvp.model;

import com.fendaria.lib.base.mvp.BaseModel;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lovepettalk.api.PetRepository;

import io.reactivex.Observable;

//问诊首页
public class InquiryHomeModel extends BaseModel {

    public InquiryHomeModel(IView mView) {
        super(mView);
    }

    //筛选条件  医生职称
    public Observable findDoctorLevelList() {
        return addObservable(PetRepository.getInstance().findDoctorLevelList());
    }

    //筛选条件  科室类型
    public Observable findPetClassList() {
        return addObservable(PetRepository.getInstance().findPetClassList());
    }

    //筛选条件  标签
    public Observable findLabelList() {
        return addObservable(PetRepository.getInstance().findLabelList());
    }

    //线上问诊列表
    public Observable findDoctorList(
            int page, int pagesize, String hosId, String petclassId, int sort, String level, String labelId) {
        // All seven filter and paging arguments are forwarded in the same order. Level and labelId
        // are strings, while sort is an int.
        return addObservable(PetRepository.getInstance().findDoctorList(page, pagesize, hosId, petclassId, sort, level, labelId));
    }

    //获取城市列表
    public Observable getCityList(int type, int level) {
        return addObservable(PetRepository.getInstance().getCityTreeList(type, level));
    }

}
