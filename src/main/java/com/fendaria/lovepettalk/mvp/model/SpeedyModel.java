/*
 * Loads common diseases, checks whether AI replies are allowed, fetches automatic replies and
 * creates a speedy order through PetRepository, each returned via the inherited addObservable.
 */
package com.fendaria.lovepettalk.mvp.model;

import com.fendaria.lib.base.mvp.BaseModel;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lovepettalk.api.PetRepository;

import io.reactivex.Observable;

/**
 *    desc   :  看天,疾速咨询页面数据model层
 */
public class SpeedyModel extends BaseModel {

    public SpeedyModel(IView view) {
        super(view);
    }

    /**
     * Relies on the implicit no-argument super() of BaseModel, so no view is handed over.
     */
    public SpeedyModel() {
    }

    //常见病问题列表
    public Observable getDiseaseList() {
        return addObservable(PetRepository.getInstance().getDiseaseList());
    }

    //检验该宠物是否可以自动回复
    public Observable checkIsAllow() {
        return addObservable(PetRepository.getInstance().checkIsAiAllow());
    }

    //获取自动回复消息内容
    public Observable getAutomaticResponse() {
        return addObservable(PetRepository.getInstance().getAutomaticResponse());
    }

    //使用付费次数消息内容
    public Observable createSpeedyOrder(String petId,String orderId) {
        return addObservable(PetRepository.getInstance().createSpeedyOrder(petId,orderId));
    }
}
