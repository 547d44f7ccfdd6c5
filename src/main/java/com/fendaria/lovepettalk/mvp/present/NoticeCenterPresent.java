/*
 * Serves the notice center with two NoticeModel requests: finding an order id from a string of
 * account ids, and reading the current push setting. The order lookup passes a non-null bean on
 * success and passes null when ret is nonzero. Its errors are also toasted after BaseObserver's
 * own handling. The push setting request shows loading on subscribe and reads pushValue out of the
 * response data string. It hands that value to the view only when it is numeric; a nonzero ret
 * shows the server message instead.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonElement;
import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.net.adapter.JsonUtils;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lovepettalk.bean.OrderIdBean;
import com.fendaria.lovepettalk.mvp.contract.NoticeContract;
import com.fendaria.lovepettalk.mvp.model.NoticeModel;
import com.fendaria.lovepettalk.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

public class NoticeCenterPresent extends BasePresenter<NoticeContract.NoticeCenterView, NoticeModel> {

    @Override
    public void initRepository() {
        mModel = new NoticeModel((NoticeContract.NoticeCenterView) getView());
    }

    /**
     * 根据accIds获取订单id
     */
    public void getOrderIdByAccIds(String params) {
        // params goes to the model as given; the account ids are not split or checked here.
        mModel.getOrderIdByAccIds(params).subscribe(new BaseObserver<OrderIdBean>(OrderIdBean.class) {

            @Override
            public void doNext(OrderIdBean orderIdBean) {
                // A null bean is dropped, so doNext makes no view call in that case.
                if(orderIdBean!=null){
                    getView().onOrderId(orderIdBean);
                }
            }

            @Override
            public void doResult(ResultBean resultBean) {
                // In this override only a nonzero ret reaches the view, as onOrderId(null), so the
                // view must treat null as failure.
                if (resultBean.getRet() != 0) {
                    getView().onOrderId(null);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The base handling runs first, then the same message is shown as a short toast.
                super.onError(code, msg);
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * Typed on Disposable rather than Object, which still matches the Consumer that doOnSubscribe
     * takes.
     */
    private void showDetailLoading(Disposable disposable) throws Exception {
        getView().showLoading();
    }

    /**
     * 获取消息推送设置详情
     */
    public void pushSettingDetail() {
        mModel.getMessageSettingDetail()
                .doOnSubscribe(this::showDetailLoading)
                .subscribe(new BaseObserver() {
                    @Override
                    public void doResult(ResultBean resultBean) {
                        // The base doResult runs before the custom parsing below.
                        super.doResult(resultBean);
                        try {

                            if (resultBean.getRet() == 0) {
                                JsonElement dataAsString = resultBean.getData();
                                // getAsString treats data as a JSON string whose content is itself
                                // JSON, and pushValue is then read from that content.
                                LogUtils.d("doResult:--dataAsString--"+dataAsString.getAsString());
                                String  pushValue = JsonUtils.getJsonString(dataAsString.getAsString(), "pushValue");
                                //有消息推送的情况。
                                if(CommonUtil.isNumber(pushValue)){
                                    getView().setSettingDetail(Integer.parseInt(pushValue));
                                }
                            }else{
                                getView().showMessage(resultBean.getMsg());
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }
}
