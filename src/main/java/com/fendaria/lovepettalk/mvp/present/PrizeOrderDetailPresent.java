/*
 * Loads one prize order's detail through PrizeModel and shows it. The caller decides on each call
 * whether a loading indicator appears.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.PrizeOrderDetailBean;
import com.fendaria.lovepettalk.mvp.contract.PrizeContract;
import com.fendaria.lovepettalk.mvp.model.PrizeModel;

import io.reactivex.disposables.Disposable;

/**
 * 订单详情
 */
public class PrizeOrderDetailPresent extends BasePresenter<PrizeContract.PrizeOrderDetailView, PrizeModel> {
    @Override
    public void initRepository() {
        mModel = new PrizeModel(getView());
    }

    public void findOrderPrizeDetail(String orderId,boolean isLoading) {
        // Returns without a request when initRepository has not set the model.
        if (null == mModel) return;
        ((PrizeModel) mModel).findOrderPrizeDetail(orderId)
                .doOnSubscribe(disposable -> showLoadingIfRequested(isLoading, disposable))
                .subscribe(new BaseObserver<PrizeOrderDetailBean>(PrizeOrderDetailBean.class) {
                    @Override
                    public void doNext(PrizeOrderDetailBean bean) {
                        getView().showOrderPrizeDetail(bean);
                    }

                    @Override
                    public void onError(int state, String describe) {
                        // Errors, given as state and describe, reach the view's onError only while
                        // the view is attached.
                        if (null != getView()) {
                            getView().onError(state, describe);
                        }
                    }
                });
    }

    /**
     * isLoading is captured on each call. findOrderPrizeDetail(id, true) calls showLoading on
     * subscribe, while findOrderPrizeDetail(id, false) subscribes with no indicator.
     */
    private void showLoadingIfRequested(boolean isLoading, Disposable disposable) throws Exception {
        if (isLoading) {
            getView().showLoading();
        }
    }
}
