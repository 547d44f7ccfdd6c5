/*
 * Presenter for the member-center screen. It asks VipModel for the center's index data and for its
 * gift list, and hands each result or failure to the VipCenterView. initRepository builds the
 * VipModel from the current view, so mModel is only usable after the base class has run it. Each
 * request reports back through a BaseObserver override. isRefresh is never sent to the model; it
 * only travels to the view.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.VipCenterDataBean;
import com.fendaria.lovepettalk.bean.VipGiftInfoBean;
import com.fendaria.lovepettalk.mvp.contract.VipContract;
import com.fendaria.lovepettalk.mvp.model.VipModel;

import java.util.List;

public class VipCenterPresent extends BasePresenter<VipContract.VipCenterView, VipModel> {


    @Override
    public void initRepository() {
        mModel = new VipModel(getView());
    }


    /**
     * 查询会员中心首页数据
     */
    public void findMemberIndex(final boolean isRefresh) {
        // showLoading runs when the subscription starts, before any response arrives.
        mModel.findMemberIndex().doOnSubscribe(throwable -> getView().showLoading())
                .subscribe(new BaseObserver<VipCenterDataBean>(VipCenterDataBean.class) {
                    @Override
                    public void doNext(VipCenterDataBean bean) {
                        getView().showVipCenter(bean, isRefresh);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getView().onError(code, msg);
                    }
                });
    }


    /**
     * 查询会员中心礼品列表
     *
     * @param showLoad 是否显示页面加载布局
     */
    public void findMemberGiftList(int memberId, final int pageIndex, int pageSize, final boolean isRefresh, final boolean showLoad) {
        // memberId is turned into text by concatenation, so 12 becomes "12". showLoad gates the
        // loading layout, so a call with showLoad false leaves the current content on screen while
        // the page loads.
        mModel.findMemberGiftList(memberId + "", pageIndex, pageSize)
                .doOnSubscribe(throwable -> {
                    if (showLoad) {
                        getView().showLoading();
                    }
                }).subscribe(new BaseObserver<VipGiftInfoBean>(VipGiftInfoBean.class) {
            @Override
            public void doNextList(int index, int totalPage, List<VipGiftInfoBean> beans) {
                // The view gets the index reported by the observer, not the pageIndex argument.
                // totalPage is dropped.
                getView().showGiftList(index, beans, isRefresh, showLoad);
            }

            @Override
            public void onEmpty() {
                getView().showEmpty();
            }
        });
    }

}
