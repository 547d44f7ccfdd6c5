/*
 * Presenter that wraps four SpeedyModel requests, each subscribed with a BaseObserver whose
 * callbacks pass results to the SpeedyCheckView from getView(). checkIsAiAllow turns its outcomes
 * into isAllow calls, createOrder hands back the new order bean, and getDiseaseList and
 * getAutomaticInfo forward their data or the error to the view. No state is kept between calls,
 * and mModel must be set by initRepository before any request method runs.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.AutomaticResponseBean;
import com.fendaria.lovepettalk.bean.DiseaseBean;
import com.fendaria.lovepettalk.bean.OrderIdBean;
import com.fendaria.lovepettalk.mvp.contract.SpeedyContract;
import com.fendaria.lovepettalk.mvp.model.SpeedyModel;
import com.fendaria.lovepettalk.utils.ToastUtils;

import java.util.List;

public class SpeedyPresent extends BasePresenter<SpeedyContract.SpeedyCheckView, SpeedyModel> {


    @Override
    public void initRepository() {
        // Every request method below reads mModel, so each depends on this having run first.
        mModel = new SpeedyModel(getView());
    }

    public void checkIsAiAllow() {
        mModel.checkIsAllow()
                .subscribe(new BaseObserver<OrderIdBean>(OrderIdBean.class) {
                    @Override
                    public void doNext(OrderIdBean orderIdBean) {
                        // A null bean and an empty response (onEmpty) both count as allowed with
                        // an empty order id; only onError reports false, and it passes the server
                        // message as the second argument.
                        if (orderIdBean == null) {
                            getView().isAllow(true, "", "");
                        } else {
                            getView().isAllow(true, "", orderIdBean.getOrderId());
                        }

                    }

                    @Override
                    public void doResult(ResultBean resultBean) {
                        // A non-zero ret only shows its message as a toast here; the isAllow
                        // result comes from the other callbacks.
                        if (resultBean.getRet() != 0) {
                            ToastUtils.showShort(resultBean.getMsg());
                        }
                    }

                    @Override
                    public void onEmpty() {
                        getView().isAllow(true, "", "");
                    }

                    @Override
                    public void onError(int ret, String msg) {
                        getView().isAllow(false, msg, "");
                    }
                });
    }

    /**
     * 直接创建速配订单
     */
    public void createOrder(String diseaseId, String diseaseName) {
        mModel.createSpeedyOrder(diseaseId, diseaseName)
                .subscribe(new BaseObserver<OrderIdBean>(OrderIdBean.class) {
                    @Override
                    public void doNext(OrderIdBean orderIdBean) {
                        getView().getOrderNum(orderIdBean);
                    }

                    @Override
                    public void onError(int ret, String msg) {
                        ToastUtils.showShort(msg);
                    }

                    // With an empty response the view is not called, so no order bean reaches
                    // getOrderNum.
                    @Override
                    public void onEmpty() {

                    }
                });
    }

    public void getDiseaseList() {
        mModel.getDiseaseList()
                .subscribe(new BaseObserver<DiseaseBean>(DiseaseBean.class) {
                    @Override
                    public void doNextList(int totalCount, int pageIndex, List<DiseaseBean> list) {
                        // Total count and page index are dropped; the view receives only the list.
                        getView().getDiseaseList(list);
                    }

                    @Override
                    public void onError(int ret, String msg) {
                        getView().onError(ret, msg);
                    }
                });
    }

    public void getAutomaticInfo() {
        mModel.getAutomaticResponse()
                .subscribe(new BaseObserver<AutomaticResponseBean>(AutomaticResponseBean.class) {
                    @Override
                    public void doNext(AutomaticResponseBean bean) {
                        getView().getAutoResponse(bean);
                    }

                    @Override
                    public void onError(int ret, String msg) {
                        // Errors go to the view's onError with code and message unchanged, as in
                        // getDiseaseList.
                        getView().onError(ret, msg);
                    }
                });
    }
}
