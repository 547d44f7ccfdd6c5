/*
 * Wraps coupon exchange: a paged list of exchangeable coupons, and the exchange call for one card
 * key. Both return Observable<String> after addObservable.
 */
package com.fendaria.lovepettalk.mvp.model;

import com.fendaria.lib.base.mvp.BaseModel;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lovepettalk.api.PetRepository;

import io.reactivex.Observable;

//兑换
public class ExchangeModel extends BaseModel {

    public ExchangeModel(IView mView) {
        super(mView);
    }

    // 可兑换优惠劵列表
    public Observable<String> getExchangeList(int page, int pageSize) {
        // Page and page size pass straight to the repository.
        return addObservable(PetRepository.getInstance().getExchangeList(page, pageSize));
    }

    // 兑换
    public Observable<String> exchange(String card_key) {
        return addObservable(PetRepository.getInstance().exchange(card_key));
    }
}
