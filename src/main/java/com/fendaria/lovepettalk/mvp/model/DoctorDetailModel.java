/*
 * Gathers the requests a doctor detail screen uses: detail, online info, follow toggle, inquiry
 * price, order check, order creation and payment. Each forwards its arguments to the repository
 * and returns the observable after addObservable. The price lookup and the order check are keyed
 * by both doctor and pet.
 */
package com.fendaria.lovepettalk.mvp.model;

import com.fendaria.lib.base.mvp.BaseModel;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lovepettalk.api.PetRepository;
import com.fendaria.lovepettalk.bean.InquiryCommitBean;

import io.reactivex.Observable;

import java.util.HashMap;

public class DoctorDetailModel extends BaseModel {

    public DoctorDetailModel(IView mView) {
        super(mView);
    }

    //获取医生详细
    public Observable getDoctorDetail(String doctorId) {
        return addObservable(PetRepository.getInstance().getDoctorDetail(doctorId));
    }

    //获取推荐医生
    public Observable getDoctorOnlineInfo(String doctorId) {
        return addObservable(PetRepository.getInstance().getDoctorOnlineInfo(doctorId));
    }

    //关注或取消关注
    public Observable setFollowStatus(String doctorId) {
        return addObservable(PetRepository.getInstance().setFollowStatus(doctorId));
    }



    /**
     * Fetches the inquiry price for this doctor and pet pair.
     */
    public Observable getInquiryPrice(String doctorId,String pet_id) {
        return addObservable(PetRepository.getInstance().getInquiryPrice(doctorId,pet_id));
    }

    /**
     * Forwards to the repository's checkIsAiAllow with the same doctor and pet ids.
     */
    public Observable checkHasOrder(String doctorId, String petId) {
        return addObservable(PetRepository.getInstance().checkIsAiAllow(doctorId, petId));
    }

    //下单
    public Observable createOrder(InquiryCommitBean bean) {
        // The filled InquiryCommitBean is handed to the repository as given.
        return addObservable(PetRepository.getInstance().createOrder(bean));
    }

    //支付
    public Observable doPayMent(HashMap<String, Object> parame) {
        return addObservable(PetRepository.getInstance().doPayMent(parame));
    }


}
