/*
 * Serves the consultation chat screen: three methods query PetRepository by order id for ask
 * count, order detail and remaining chat time, and one uploads images through ImgRepository. Each
 * request is returned through the inherited addObservable.
 */
package com.fendaria.lovepettalk.mvp.model;

import com.fendaria.lib.base.mvp.BaseModel;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lovepettalk.api.ImgRepository;
import com.fendaria.lovepettalk.api.PetRepository;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MessageChatModel extends BaseModel {
    public MessageChatModel(IView view) {
        super(view);
    }

    //获取问诊时间
    public Observable getInquiryAskCount(String orderId) {
        return addObservable(PetRepository.getInstance().getInquiryAskCount(orderId));
    }

    //获取订单详情
    public Observable getOrderDetail(String orderId) {
        return addObservable(PetRepository.getInstance().getOrderDetail(orderId));
    }

    //获取视频/图文咨询剩余时间
    public Observable getVideoChatRemainTime(String orderId) {
        return addObservable(PetRepository.getInstance().getVideoChatRemainTime(orderId));
    }

    //上传图片
    public Observable uploadFiles(Map<String, RequestBody> params, List<MultipartBody.Part> part) {
        // Same upload call as UpLoadModel.uploadFiles; params and part are handed on unchanged.
        return addObservable(ImgRepository.getInstance().uploadFiles(params,part));
    }
}
