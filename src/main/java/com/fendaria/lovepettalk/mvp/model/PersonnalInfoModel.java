/*
 * Uploads a profile image through ImgRepository and reads or edits the user profile and city list
 * through PetRepository, returning each request through the inherited addObservable.
 */
package com.fendaria.lovepettalk.mvp.model;

import com.fendaria.lib.base.mvp.BaseModel;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lovepettalk.api.ImgRepository;
import com.fendaria.lovepettalk.api.PetRepository;
import com.fendaria.lovepettalk.bean.UserAreaBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

public class PersonnalInfoModel extends BaseModel {

    public PersonnalInfoModel(IView view) {
        super(view);
    }

    /**
     * Uses the single-argument upLoadFile, which takes only file parts, unlike the uploadFiles
     * calls elsewhere that also take a params map.
     */
    public Observable upLoadFile(List<MultipartBody.Part> part) {
        return addObservable(ImgRepository.getInstance().upLoadFile(part));
    }

    public Observable editProfile(String nickName, String avatar, int gender, String birthday, UserAreaBean areaBean){
        // avatar is taken as a String; this class does not feed upLoadFile's result into
        // editProfile, so the caller links the two steps.
        return addObservable(PetRepository.getInstance().editProfile(nickName, avatar, gender,birthday,areaBean));
    }

    /**
     * 获取个人详情
     */
    public Observable getUserDetail(){
        return addObservable(PetRepository.getInstance().getUserDetails());
    }

    /**
     * 获取城市列表
     */
    public Observable getCityList(int pageNum, int pageSize){
        return addObservable(PetRepository.getInstance().getCityTreeList(pageNum,pageSize));
    }
}
