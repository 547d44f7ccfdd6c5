/*
 * Drives the mall checkout screen: it loads order details for the selected goods, prepares a
 * buy-now order for one good with its SKUs and amount, and submits orders either from a parameter
 * map or from cart selections. Each request shows loading when subscribed. createOrderId uses a
 * dialog with text, and the others use showLoading. Buy-now and submit errors reach the view with
 * "toast" put before the message, while getOrderDetail passes the message unchanged. All requests
 * go through the MallOrderModel created in initRepository.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.ConfrimDetailsBean;
import com.fendaria.lovepettalk.mvp.contract.MallContract;
import com.fendaria.lovepettalk.mvp.model.MallOrderModel;
import com.fendaria.lovepettalk.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class MallConfirmOrderPresent extends BasePresenter<MallContract.ConfirmDetailsView, MallOrderModel> {

    /**
     * The result is the same ConfrimDetailsBean type that getOrderDetail shows, but it goes to
     * showBuyNow instead of showDetails.
     */
    public void buyNow(String goodId, List<String> skuIds, int amount) {
        mModel.buyNow(goodId, skuIds, amount).doOnSubscribe(this::showLoadingForBuyNow)
                .subscribe(new BaseObserver<ConfrimDetailsBean>(ConfrimDetailsBean.class) {
                    @Override
                    public void doNext(ConfrimDetailsBean bean) {
                        getView().showBuyNow(bean);
                    }

                    @Override
                    public void onError(int ret, String msg) {
                        // The literal "toast" is joined in front of the message. Example: "out of
                        // stock" reaches the view as "toastout of stock".
                        getView().onError(ret, "toast" + msg);
                    }
                });
    }

    public void buyNowOrder(HashMap<String, Object> orderParms) {
        mModel.buyNowOrder(orderParms).doOnSubscribe(this::showLoadingForBuyNowOrder)
                .subscribe(new BaseObserver() {
                    @Override
                    public void doResult(ResultBean resultBean) {
                        // buyNowOrder and createOrderId both end in showSubmitOrder, so the view
                        // handles either submission path through one method.
                        getView().showSubmitOrder(resultBean);
                    }

                    @Override
                    public void onError(int ret, String msg) {
                        getView().onError(ret, "toast" + msg);
                    }
                });
    }

    public void createOrderId(List<String> checkedGoodList, String address, String coupon, String orderCommentJson, String payMethod) {
        mModel.createMallOrder(checkedGoodList, address, coupon, orderCommentJson, payMethod)
                .doOnSubscribe(this::showSubmitLoading)
                .subscribe(new BaseObserver() {
                    @Override
                    public void doResult(ResultBean bean) {
                        getView().showSubmitOrder(bean);
                    }

                    @Override
                    public void onError(int ret, String msg) {
                        // Code 400 is shown directly as a short toast and never reaches the view;
                        // every other code goes to the view with the "toast" prefix. Example: ret
                        // 400 with "x" toasts "x", while ret 500 sends "toastx".
                        if (ret == 400) {
                            ToastUtils.showShort(msg);
                        } else {
                            getView().onError(ret, "toast" + msg);
                        }
                    }
                });
    }

    /**
     * Unlike the other loading hooks here, this one shows a loading dialog with a text.
     */
    private void showSubmitLoading(Object disposable) throws Exception {
        getView().showLoadingDialog("提交订单...");
    }

    private void showLoadingForDetails(Disposable disposable) throws Exception {
        getView().showLoading();
    }

    public void getOrderDetail(List<String> goods) {
        mModel.confirmOrderDetail(goods).doOnSubscribe(this::showLoadingForDetails)
                .subscribe(new BaseObserver<ConfrimDetailsBean>(ConfrimDetailsBean.class) {
                    @Override
                    public void doNext(ConfrimDetailsBean confrimDetailsBean) {
                        getView().showDetails(confrimDetailsBean);
                    }

                    @Override
                    public void onError(int ret, String msg) {
                        // This is the only error path in this class that passes the message
                        // without the "toast" prefix.
                        getView().onError(ret, msg);
                    }
                });
    }

    @Override
    public void initRepository() {
        mModel = new MallOrderModel(getView());
    }

    /**
     * This hook and showLoadingForBuyNowOrder do the same as showLoadingForDetails; each request
     * path has its own hook.
     */
    private void showLoadingForBuyNow(Disposable disposable) throws Exception {
        getView().showLoading();
    }

    private void showLoadingForBuyNowOrder(Disposable disposable) throws Exception {
        getView().showLoading();
    }
}
