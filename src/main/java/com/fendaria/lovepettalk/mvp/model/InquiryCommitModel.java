/*
 * Provides the requests behind the inquiry submission screen: price lookup, order creation, image
 * upload, question content, the user's pet list and payment. Image uploads go to ImgRepository as
 * multipart parts. Every other call goes to PetRepository, and all of them pass through
 * addObservable.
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

//问诊提交数据
public class InquiryCommitModel extends BaseModel {

    public InquiryCommitModel(IView mView) {
        super(mView);
    }

    //问诊提交  获取24小时图文问诊金额
    public Observable getInquiryPrice(String doctor_id, String pet_id) {
        // The price is looked up per doctor and pet; both ids are forwarded unchanged.
        return addObservable(PetRepository.getInstance().getInquiryPrice(doctor_id, pet_id));
    }

    //下单
    public Observable createOrder(InquiryCommitBean bean) {
        return addObservable(PetRepository.getInstance().createOrder(bean));
    }

    //问诊提交  上传图片
    public Observable uploadFiles(Map<String, RequestBody> map, List<MultipartBody.Part> files) {
        // Form fields go in the map keyed by name, and files go in as MultipartBody parts.
        return addObservable(ImgRepository.getInstance().uploadFiles(map, files));
    }

    //问诊提交 获取问诊内容
    public Observable getInquiryQuestion() {
        return addObservable(PetRepository.getInstance().getInquiryQuestion());
    }

    //查询个人所有宠物
    public Observable getPetList() {
        return addObservable(PetRepository.getInstance().getPetList());
    }

    //支付
    public Observable doPayMent(HashMap<String, Object> parame) {
        // The payment map is forwarded untouched; the caller sets its keys.
        return addObservable(PetRepository.getInstance().doPayMent(parame));
    }

}
