/*
 * Lists prize records, loads a prize or an order's prize, and draws a prize, each by forwarding
 * arguments to PetRepository and returning the Observable<String> through the inherited
 * addObservable.
 */
package com.fendaria.lovepettalk.mvp.model;

import com.fendaria.lib.base.mvp.BaseModel;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lovepettalk.api.PetRepository;

import io.reactivex.Observable;

/**
 *    desc   :  奖励
 */
public class PrizeModel extends BaseModel {

    public PrizeModel(IView view) {
        super(view);
    }

    //获取奖励记录列表
    public Observable<String> getPrizeList(int pageNum, int pageSize) {
        return addObservable(PetRepository.getInstance().getPrizeList(pageNum,pageSize));
    }

    //获取奖励记录详情
    public Observable<String> findPrizeDetail(String prizeId) {
        return addObservable(PetRepository.getInstance().findPrizeDetail(prizeId));
    }

    //获取订单关联的奖品详情
    public Observable<String> findOrderPrizeDetail(String orderId) {
        return addObservable(PetRepository.getInstance().findOrderPrizeDetail(orderId));
    }

    //刮奖接口
    public Observable<String> drawPrize(String petId, String orderId) {
        // Takes both a pet id and an order id, forwarded to drawPrize in that order.
        return addObservable(PetRepository.getInstance().drawPrize(petId,orderId));
    }
}
