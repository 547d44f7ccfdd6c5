/*
 * Wraps the requests behind the inquiry order confirmation screen: each method gets one request
 * Observable from ImgRepository or PetRepository and returns it after passing it through the
 * inherited addObservable. The view given to the constructor is handed to BaseModel. The methods
 * cover image upload, pet and doctor details, the inquiry price, order creation and payment. The
 * class keeps no state of its own and enforces no call order, so sequencing those steps is left to
 * the caller.
 */
package com.fendaria.lovepettalk.mvp.model;

import com.fendaria.lib.base.mvp.BaseModel;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lovepettalk.api.ImgRepository;
import com.fendaria.lovepettalk.api.PetRepository;
import com.fendaria.lovepettalk.bean.InquiryCommitBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 *    desc   :  问诊详情 数据
 */
public class InquiryOrderConfirmModel extends BaseModel {

    public InquiryOrderConfirmModel(IView view) {
        super(view);
    }

    /**
     * Only this method uses ImgRepository; the named RequestBody map and the file parts are
     * forwarded to uploadFiles unchanged.
     */
    public Observable uploadFiles(Map<String, RequestBody> params, List<MultipartBody.Part> part) {
        return addObservable(ImgRepository.getInstance().uploadFiles(params, part));
    }

    //创建订单
    public Observable createOrder(InquiryCommitBean inquiryCommitBean) {
        return addObservable(PetRepository.getInstance().createOrder(inquiryCommitBean));
    }

    //获取问诊视频价格
    public Observable getInquiryPrice(String doctorId, String petId) {
        return addObservable(PetRepository.getInstance().getInquiryPrice(doctorId,petId));
    }

    //获取宠主宠物详情
    public Observable getPetDetail(String petId) {
        return addObservable(PetRepository.getInstance().getPetDetail(petId));
    }

    //获取医生详情
    public Observable getDoctorDetail(String doctorId) {
        return addObservable(PetRepository.getInstance().getDoctorDetail(doctorId));
    }

    //支付接口
    public Observable doPayMent(HashMap<String, Object> map){
        return addObservable(PetRepository.getInstance().doPayMent(map));
    }
}
