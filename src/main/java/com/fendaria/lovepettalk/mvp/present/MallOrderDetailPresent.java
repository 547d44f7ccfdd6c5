/*
 * Loads one mall order's detail, confirms receipt of items, and submits a new order, all through
 * MallOrderModel. mallOrderDetail and confirmReceipt return without a request or callback when
 * initRepository has not yet set mModel; createOrderId has no such guard. The detail request shows
 * the full loading view only on the view's first load. Receipt confirmation and submission show a
 * loading dialog with text. A receipt result always shows the server message, and it calls
 * confirmReceipt on the view only when ret is 0.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lovepettalk.bean.MallOrderDetailBean;
import com.fendaria.lovepettalk.mvp.contract.MallContract;
import com.fendaria.lovepettalk.mvp.model.MallOrderModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class MallOrderDetailPresent extends BasePresenter<MallContract.IMallOrderDetailView, MallOrderModel> {
    @Override
    public void initRepository() {
        mModel = new MallOrderModel(getView());
    }

    public void mallOrderDetail(String orderId) {
        // Calls made before initRepository do nothing, and the view gets no callback.
        if (mModel == null) {
            return;
        }
        mModel.mallOrderDetail(orderId).doOnSubscribe(this::showLoadingIfFirst)
                .subscribe(new BaseObserver<MallOrderDetailBean>(MallOrderDetailBean.class) {
                    @Override
                    public void doNext(MallOrderDetailBean bean) {
                        getView().setMallOrderDetail(bean);
                    }

                    @Override
                    public void onError(int ret, String msg) {
                        // This is the only callback here that checks whether a view is still
                        // attached; the others call getView() directly.
                        if (getView() != null) {
                            getView().onError(ret, msg);
                        }
                    }
                });
    }

    public void confirmReceipt(String items) {
        // No request is sent when EmptyUtils finds items empty or when the model is not set.
        if (EmptyUtils.isEmpty(items) || mModel == null) {
            return;
        }
        mModel.confirmReceipt(items).doOnSubscribe(this::showReceiptLoading)
                .subscribe(new BaseObserver() {
                    @Override
                    public void doResult(ResultBean bean) {
                        // The message is shown for every result, including failures; only ret 0
                        // goes on to tell the view that receipt was confirmed.
                        getView().showMessage(bean.getMsg());
                        if (bean.getRet() == 0) {
                            getView().confirmReceipt();
                        }
                    }

                    @Override
                    public void onError(int ret, String msg) {
                        // The view receives the message with the literal "toast" in front of it.
                        getView().onError(ret, "toast" + msg);
                    }
                });
    }

    private void showReceiptLoading(Disposable disposable) throws Exception {
        getView().showLoadingDialog("确认收货中...");
    }

    /**
     * This follows the same submission flow as MallConfirmOrderPresent.createOrderId, but here
     * every error code, 400 included, goes to the view with the "toast" prefix.
     */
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
                        getView().onError(ret, "toast" + msg);
                    }
                });
    }

    private void showSubmitLoading(Object disposable) throws Exception {
        getView().showLoadingDialog("提交订单...");
    }

    private void showLoadingIfFirst(Object disposable) throws Exception {
        // The view decides through isFirstLoading. Later calls to mallOrderDetail fetch again
        // without showing the loading view.
        if (getView().isFirstLoading()) {
            getView().showLoading();
        }
    }
}
