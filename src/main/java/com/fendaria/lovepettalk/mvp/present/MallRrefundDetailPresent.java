/*
 * Fetches one mall refund detail by refund item id through MallOrderModel and hands the bean, the
 * empty state or the error to the view. The full loading view appears only while the view reports
 * its first load.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.MallRefundDetailBean;
import com.fendaria.lovepettalk.mvp.contract.MallContract;
import com.fendaria.lovepettalk.mvp.model.MallOrderModel;

import io.reactivex.disposables.Disposable;

/**
 * 商城退款详情
 */
public class MallRrefundDetailPresent extends BasePresenter<MallContract.IDrawbackDetailView, MallOrderModel> {

    @Override
    public void initRepository() {
        mModel = new MallOrderModel(getView());
    }

    public void getMallRrefundDetail(String refundItemId) {
        mModel.getMallRrefundDetail(refundItemId).doOnSubscribe(this::showLoadingIfFirst)
                .subscribe(new BaseObserver<MallRefundDetailBean>(MallRefundDetailBean.class) {
                    @Override
                    public void doNext(MallRefundDetailBean bean) {
                        // The parsed bean goes to the view unchanged.
                        getView().setDetailData(bean);
                    }

                    @Override
                    public void onEmpty() {
                        // super is not called, so the view's showEmpty is the only reaction to an
                        // empty response.
                        getView().showEmpty();
                    }

                    @Override
                    public void onError(int ret, String msg) {
                        // The error also skips super and is forwarded to the view unchanged.
                        getView().onError(ret, msg);
                    }
                });
    }

    /**
     * Later requests skip the full loading view once the view no longer reports its first load.
     */
    private void showLoadingIfFirst(Disposable disposable) throws Exception {
        if (getView().isFirstLoading()) {
            getView().showLoading();
        }
    }
}
