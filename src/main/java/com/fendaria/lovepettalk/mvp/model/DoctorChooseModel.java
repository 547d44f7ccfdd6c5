/*
 * Backs the doctor chooser with two requests: the inquiry doctors for a hospital and pet class,
 * and the online info for one doctor. Both return the repository observable after addObservable.
 */
package com.fendaria.lovepettalk.mvp.model;

import com.fendaria.lib.base.mvp.BaseModel;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lovepettalk.api.PetRepository;

import io.reactivex.Observable;

//选择医生
public class DoctorChooseModel extends BaseModel {

    public DoctorChooseModel(IView mView) {
        super(mView);
    }

    //找医生
    public Observable findDoctorList(String hosId, String petclassId) {
        return addObservable(PetRepository.getInstance().findInquiryDoctor(hosId, petclassId));
    }
    //获取推荐医生
    public Observable getDoctorOnlineInfo(String doctorId) {
        return addObservable(PetRepository.getInstance().getDoctorOnlineInfo(doctorId));
    }


}
