/*
 * Backs the appeal form with two requests: submitting the appeal and uploading its images. Uploads
 * go to ImgRepository as multipart parts plus named RequestBody fields. The appeal goes to
 * PetRepository with the order id, the reason and the image URL string.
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

//问诊提交资料
public class InquiryAppealModel extends BaseModel {

    public InquiryAppealModel(IView mView) {
        super(mView);
    }

    //补充资料
    public Observable inquiryAppeal(String orderId, String appealReason, String imgUrl) {
        return addObservable(PetRepository.getInstance().inquiryAppeal(orderId, appealReason, imgUrl));
    }

    //上传图片
    public Observable uploadFiles(Map<String, RequestBody> map, List<MultipartBody.Part> files) {
        return addObservable(ImgRepository.getInstance().uploadFiles(map, files));
    }

}
