/*
 * Model for the membership feature. Each method forwards its arguments unchanged to the
 * PetRepository singleton, passes the resulting Observable through addObservable, and returns it
 * for a presenter to subscribe to. The methods are independent of each other and keep no state
 * beyond what BaseModel holds. The paged lists take a page number and a page size, which go
 * straight to the repository.
 */
package com.fendaria.lovepettalk.mvp.model;

import com.fendaria.lib.base.mvp.BaseModel;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lovepettalk.api.PetRepository;

import io.reactivex.Observable;

public class VipModel extends BaseModel {
    public VipModel(IView rootView) {
        super(rootView);
    }

    /**
     * 查看会员卡列表
     */
    public Observable findMemberCardList() {
        return addObservable(PetRepository.getInstance().findMemberCardList());
    };

    /**
     * 创建会员订单
     */
    public Observable createMemberOrder(String cardId) {
        return addObservable(PetRepository.getInstance().createMemberOrder(cardId));
    };

    /**
     * 会员首页
     */
    public Observable findMemberIndex() {
        return addObservable(PetRepository.getInstance().findMemberIndex());
    };

    /**
     * 会员礼品列表
     */
    public Observable findMemberGiftList(String categoryId, int pageNum, int pageSize) {
        // categoryId, pageNum and pageSize reach the repository exactly as given; no range or null
        // checks happen at this layer.
        return addObservable(PetRepository.getInstance().findMemberGiftList(categoryId, pageNum, pageSize));
    };

    /**
     * 会员礼品详情
     */
    public Observable findMemberGiftDetail(String giftId) {
        return addObservable(PetRepository.getInstance().findMemberGiftDetail(giftId));
    };

    /**
     * 会员订单列表
     */
    public Observable findMemberOrderList(int pageNum, int pageSize) {
        return addObservable(PetRepository.getInstance().findMemberOrderList(pageNum, pageSize));
    };

    /**
     * 积分兑换礼品列表
     */
    public Observable findExchageGiftList(int pageNum, int pageSize) {
        return addObservable(PetRepository.getInstance().findExchageGiftList(pageNum, pageSize));
    };

    /**
     * 积分兑换详情
     */
    public Observable findExchangeGiftDetail(String giftId) {
        return addObservable(PetRepository.getInstance().findExchangeGiftDetail(giftId));
    };

    /**
     * 积分兑换
     */
    public Observable doExchage(String giftId, String actId) {
        // giftId and actId are forwarded together to the repository's exchange call, and neither
        // is checked here, so the caller must supply both.
        return addObservable(PetRepository.getInstance().doExchage(giftId, actId));
    };

    /**
     * 兑换记录详情
     */
    public Observable exchangeDetail(String exchangeId) {
        return addObservable(PetRepository.getInstance().exchangeDetail(exchangeId));
    };
}
