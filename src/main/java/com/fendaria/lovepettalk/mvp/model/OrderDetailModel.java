/*
 * Passes an order id to PetRepository to load an inquiry order's detail or cancel the inquiry,
 * returning each request through the inherited addObservable.
 */
package com.fendaria.lovepettalk.mvp.model;

import com.fendaria.lib.base.mvp.BaseModel;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lovepettalk.api.PetRepository;

import io.reactivex.Observable;

/**
 *    desc   :  订单详情
 */
public class OrderDetailModel extends BaseModel {

    public OrderDetailModel(IView view) {
        super(view);
    }

    //获取订单详情
    public Observable getOrderDetail(String orderId) {
        return addObservable(PetRepository.getInstance().getOrderDetail(orderId));
    }

    //取消问诊
    public Observable cancelInquiry(String orderId) {
        // No order state is checked before the cancel request is built.
        return addObservable(PetRepository.getInstance().cancelInquiry(orderId));
    }

}
