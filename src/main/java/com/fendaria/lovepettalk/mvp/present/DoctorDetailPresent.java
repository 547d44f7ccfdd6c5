/*
 * Runs the doctor detail and consultation order flow on DoctorDetailModel: checking for an ongoing
 * order, creating an order, paying, loading the doctor's details, online state and consultation
 * price, and following the doctor. Each method subscribes a BaseObserver whose overrides turn the
 * server ResultBean and its ret code into view calls; where ret is tested, 0 marks success. Order
 * creation, payment and detail loading show a loading indicator from doOnSubscribe, before any
 * response arrives. The methods share only mModel and the view.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.blankj.utilcode.util.NetworkUtils;
import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.DoctorDetailBean;
import com.fendaria.lovepettalk.bean.DoctorOnlineBean;
import com.fendaria.lovepettalk.bean.GeneratedOrderBean;
import com.fendaria.lovepettalk.bean.InquiryCommitBean;
import com.fendaria.lovepettalk.bean.InquiryPriceBean;
import com.fendaria.lovepettalk.bean.OrderIdBean;
import com.fendaria.lovepettalk.bean.PayInfoBean;
import com.fendaria.lovepettalk.mvp.contract.InquiryContract;
import com.fendaria.lovepettalk.mvp.model.DoctorDetailModel;
import com.fendaria.lovepettalk.utils.ToastUtils;

import java.util.HashMap;

/**
 * Description: 医生详情
 */
public class DoctorDetailPresent extends BasePresenter<InquiryContract.DoctorDetailView, DoctorDetailModel> {
    @Override
    public void initRepository() {
        mModel = new DoctorDetailModel(getView());
    }

    /**
     * 检测是否有执行中的问诊订单，是否允许创建问诊订单
     * @param petId
     * @param doctorId
     */
    public void checkIsAiAllow(String petId, String doctorId) {

        mModel.checkHasOrder(petId, doctorId).subscribe(new BaseObserver<OrderIdBean>(OrderIdBean.class) {
            @Override
            public void doNext(OrderIdBean response) {
                // A null body counts as no ongoing order, and the view gets an empty string rather
                // than null. The empty and error paths below pass the same value.
                if (response == null)
                    getView().hasOngoingOrder("");
                else
                    getView().hasOngoingOrder(response.getOrderId());
            }

            @Override
            public void doResult(ResultBean resultBean) {
                // A non-zero ret only shows the server message as a toast; this override does not
                // call hasOngoingOrder.
                if (resultBean.getRet() != 0)
                {
                    ToastUtils.showShort(resultBean.getMsg());
                }
            }

            @Override
            public void onEmpty() {
                getView().hasOngoingOrder("");
            }

            @Override
            public void onError(int code, String msg) {
                // A failed check reaches the view the same way as a check that found no order: as
                // an empty string.
                getView().hasOngoingOrder("");
            }
        });
    }

    public void createOrder(InquiryCommitBean inquiryCommitBean) {
        // doOnSubscribe opens the loading dialog as soon as the request is subscribed, before the
        // order is created.
        mModel.createOrder(inquiryCommitBean)
                .doOnSubscribe(disposable -> showCreateOrderLoading(disposable))
                .doFinally(() -> {}).subscribe(new BaseObserver<GeneratedOrderBean>(GeneratedOrderBean.class){
            @Override
            public void doNext(GeneratedOrderBean response) {
                super.doNext(response);
                // On success the view gets the order with an empty message string.
                getView().onOrderGenerated(response, "");
            }

            @Override
            public void doResult(ResultBean resultBean) {
                // A non-zero ret sends null and the server message to the same onOrderGenerated,
                // so the view can tell success from failure by the null order.
                super.doResult(resultBean);
                if (resultBean.getRet() != 0)
                {
                    getView().onOrderGenerated(null, resultBean.getMsg());
                }
            }
        });
    }

    /**
     * 发起支付
     *
     * @param payParams
     */
    public void doPayMent(HashMap<String, Object> payParams) {
        mModel.doPayMent(payParams)
                .doOnSubscribe(disposable -> showPayLoading(disposable))
                .doFinally(() -> {}).subscribe(new BaseObserver<PayInfoBean>(PayInfoBean.class) {
            @Override
            public void doResult(ResultBean resultBean) {
                // Success is judged only by ret == 0; the PayInfoBean payload is not read here,
                // and only the message is passed on.
                boolean success = (resultBean.getRet() == 0);
                getView().onPayResult(success, resultBean.getMsg());
            }
        });
    }

    /**
     * 获取医生详情
     *
     * @param doctorId
     */
    public void getDoctorDetail(String doctorId) {
        // This path uses showLoading, not the dialog that createOrder opens.
        mModel.getDoctorDetail(doctorId)
                .doOnSubscribe(disposable -> showDetailLoading(disposable))
                .subscribe(new BaseObserver<DoctorDetailBean>(DoctorDetailBean.class) {
                    @Override
                    public void doNext(DoctorDetailBean response) {
                        getView().setDoctorDetail(response);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getView().onError(code, msg);
                    }
                });
    }

    /**
     * 获取医生在线信息
     *
     * @param doctorId
     */
    public void getDoctorOnlineInfo(String doctorId) {
        mModel.getDoctorOnlineInfo(doctorId).subscribe(new BaseObserver<DoctorOnlineBean>(DoctorOnlineBean.class) {
            @Override
            public void doNext(DoctorOnlineBean response) {
                getView().setDoctorOnline(response);
            }

            @Override
            public void onError(int code, String msg) {
                // The message is prefixed with "toast" before it reaches onError, while
                // getDoctorDetail passes msg unchanged.
                getView().onError(code, "toast" + msg);
            }
        });
    }

    /**
     * 获取问诊费用
     * @param doctorId
     * @param requirement
     */
    public void getInquiryPrice(String doctorId, String requirement) {
        mModel.getInquiryPrice(doctorId, requirement).subscribe(new BaseObserver<InquiryPriceBean>(InquiryPriceBean.class) {
            @Override
            public void doNext(InquiryPriceBean response) {
                getView().setQueryPrice(response);
            }

            @Override
            public void doResult(ResultBean resultBean) {
                // A non-zero ret sends null, so setQueryPrice must accept null as well as a price
                // object.
                if (resultBean.getRet() != 0)
                {
                    getView().setQueryPrice(null);
                }
            }
        });
    }

    /**
     * The argument is the Disposable passed in by doOnSubscribe. The three show*Loading helpers
     * differ only in the view method they call, and this one opens the dialog.
     */
    private void showCreateOrderLoading(Object response)throws Exception {
        getView().showLoadingDialog();
    }

    private void showPayLoading(Object response)throws Exception {
        getView().showLoading();
    }

    private void showDetailLoading(Object response)throws Exception {
        getView().showLoading();
    }

    /**
     * 关注医生
     * @param doctorId
     */
    public void setFollow(String doctorId) {
        // Connectivity is checked before any request: when offline, a not-connected toast is shown
        // and setFollowStatus is never called.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络未连接，请检查后重试");
            return;
        }
        // The body is typed as String; only the ResultBean is inspected.
        mModel.setFollowStatus(doctorId).subscribe(new BaseObserver<String>(String.class) {
            @Override
            public void doResult(ResultBean resultBean) {
                // The update happens only when isSuccess holds, and the follow state passed is ret
                // == 0.
                if(resultBean.isSuccess()) {
                    getView().setFollowStatus(resultBean.getRet()==0);
                }
            }});
    }
}
