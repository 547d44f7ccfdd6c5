/*
 * Presenter for opening a VIP membership. It loads the purchasable member cards and creates an
 * order for a card id through VipModel, and both requests show loading when subscribed. Card
 * results go to showVipCard. For a created order, showVipOpen receives only the order id taken
 * from the VipOrderBean.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.VipCardInfoBean;
import com.fendaria.lovepettalk.bean.VipOrderBean;
import com.fendaria.lovepettalk.mvp.contract.VipContract;
import com.fendaria.lovepettalk.mvp.model.VipModel;

import java.util.List;

/**
 * 开通VIP
 */
public class VipOpenPresent extends BasePresenter<VipContract.VipOpenView, VipModel> {


    @Override
    public void initRepository() {
        mModel = new VipModel(getView());
    }


    /**
     * 生成订单信息
     */
    public void createMemberOrder(String cardId) {
        mModel.createMemberOrder(cardId).doOnSubscribe(throwable -> getView().showLoading())
                .subscribe(new BaseObserver<VipOrderBean>(VipOrderBean.class) {
                    @Override
                    public void doNext(VipOrderBean vipOrderId) {
                        getView().showVipOpen(vipOrderId.getOrderId());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Order failures go to onErrorVipOpen, a separate callback from the
                        // generic onError used by the other presenters.
                        getView().onErrorVipOpen(code, msg);
                    }
                });
    }


    /**
     * 开通VIP界面会员卡列表
     */
    public void findMemberCardList() {
        // Only the list callback is overridden, and index and totalPage are ignored because the
        // cards arrive as one list. Errors and empty results are left to BaseObserver.
        mModel.findMemberCardList().doOnSubscribe(throwable -> getView().showLoading())
                .subscribe(new BaseObserver<VipCardInfoBean>(VipCardInfoBean.class) {
                    @Override
                    public void doNextList(int index, int totalPage, List<VipCardInfoBean> beans) {
                        getView().showVipCard(beans);
                    }
                });
    }

}
