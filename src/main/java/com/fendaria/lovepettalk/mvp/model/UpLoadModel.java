/*
 * Hands the named RequestBody map and the file parts unchanged to ImgRepository.uploadFiles and
 * returns that request through the inherited addObservable.
 */
package com.fendaria.lovepettalk.mvp.model;

import com.fendaria.lib.base.mvp.BaseModel;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lovepettalk.api.ImgRepository;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 *    desc   :  上传图片
 */
public class UpLoadModel extends BaseModel {

    public UpLoadModel(IView view) {
        super(view);
    }

    public Observable uploadFiles(Map<String, RequestBody> params, List<MultipartBody.Part> part) {
        return addObservable(ImgRepository.getInstance().uploadFiles(params, part));
    }
}
