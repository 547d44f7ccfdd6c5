/*
 * Loads an inquiry order's details and cancels an inquiry through OrderDetailModel, reporting to
 * InquiryContract.OrderDetailView. Both requests show a loading indicator on subscription. Detail
 * loading returns early when there is no model and otherwise sends the parsed InquiryDetailBean or
 * the error to the view. Cancelling reduces the server reply to whether ret is 0.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.InquiryDetailBean;
import com.fendaria.lovepettalk.mvp.contract.InquiryContract;
import com.fendaria.lovepettalk.mvp.model.OrderDetailModel;

public class OrderDetailPresent extends BasePresenter<InquiryContract.OrderDetailView, OrderDetailModel> {
    @Override
    public void initRepository() {
        InquiryContract.OrderDetailView orderDetailView = getView();
        mModel = new OrderDetailModel(orderDetailView);
    }

    private void showDetailLoading(Object o) throws Exception {
        getView().showLoading();
    }
    /**
     * 获取问询详情
     */
    public void getOrderDetail(String orderId){
        // With no model the call does nothing, so neither loading nor any callback reaches the
        // view.
        if (mModel == null)
            return;
        mModel.getOrderDetail(orderId)
                .doOnSubscribe(this::showDetailLoading)
                .subscribe(new BaseObserver<InquiryDetailBean>(InquiryDetailBean.class) {

                    @Override
                    public void doNext(InquiryDetailBean inquiryDetailBean) {
                        getView().onOrderDetail(inquiryDetailBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getView().onError(code,msg);
                    }

                });


    }
    private void showCancelLoading(Object o) throws Exception {
        getView().showLoading();
    }
    /**
     * 取消问询
     */
    public void cancelInquiry(String orderId){
        // The observer is built with String.class and only doResult is overridden, so the view
        // hears only the success flag and errors go to BaseObserver's own onError.
        mModel.cancelInquiry(orderId)
                .doOnSubscribe(this::showCancelLoading)
                .subscribe(new BaseObserver<InquiryDetailBean>(String.class) {

                    @Override
                    public void doResult(ResultBean resultBean) {
                        // A ret of 0 maps to true; any other code, such as 1, maps to false.
                        getView().onCancelResult(resultBean.getRet()==0);
                    }
        });

    }
}
