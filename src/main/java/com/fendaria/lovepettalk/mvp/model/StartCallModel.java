/*
 * Sends a doctor id and order id to PetRepository for video call data and returns the request
 * through the inherited addObservable.
 */
package com.fendaria.lovepettalk.mvp.model;

import com.fendaria.lib.base.mvp.BaseModel;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lovepettalk.api.PetRepository;

import io.reactivex.Observable;

/**
 *    desc   :  邀请医生视频
 */
public class StartCallModel extends BaseModel {

    public StartCallModel(IView view) {
        super(view);
    }

    //获取视频chanel信息
    public Observable startCallData(String doctorId, String orderId) {
        return addObservable(PetRepository.getInstance().startCallData(doctorId,orderId));
    }

}
