/*
 * Starts a payment by asking the backend, through PetRepository.doPayMent, for pay information.
 * The WeChat path hands the response to WXUtils.startWechatPay, and the free path passes the raw
 * result to a listener. Each call builds a parameter map with orderId, payAmount, payWay (1 for
 * WeChat, 2 for Alipay, 0 for free) and an orderType string. The activity is cast to BaseActivity,
 * and on the WeChat path also to BaseTActivity, so it must be of those types.
 */
package com.fendaria.lovepettalk.utils;

import android.app.Activity;
import android.os.Handler;

import com.fendaria.lib.base.BaseActivity;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lib.utils.AppUtil;
import com.fendaria.lib.utils.RxUtil;
import com.fendaria.lovepettalk.api.PetRepository;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.PayInfoBean;

import java.util.HashMap;

public class PayUtils {
    /**
     * * 1.购买vip；2.购买代金卷；3.购买问诊；4.商城支付；5.福利商城支付；
     */
    public static final int ORDER_TYPE_VIP = 1;
    public static final int ORDER_TYPE_VOUCHER = 2;
    public static final int ORDER_TYPE_INQUIRY = 3;
    public static final int ORDER_TYPE_MALL = 4;
    public static final int ORDER_TYPE_WELFARE = 5;

    /**
     * 微信支付
     */
    public static void wechatH5ToPay(Activity activity, int orderType, String orderId, int payMoney) {
        //判断是否安装微信客户端
        if (!AppUtil.checkWeChatInstalled(activity)) {
            ToastUtils.showShort("请先安装微信客户端");
            return;
        }
        // Reached only when WeChat is installed, so no request is sent otherwise.
        HashMap<String, Object> param = new HashMap<>();
        param.put("orderId", orderId);
        param.put("payAmount", payMoney);
        param.put("payWay", 1);
        // Only the WeChat request carries code set to 1.
        param.put("code", 1);
        // Maps the order type constants to the server's orderType strings: 1 member, 2 voucher, 3
        // inquiry, 4 mall, 5 welfare. A value outside 1 to 5 leaves the key out of the request.
        if (orderType == ORDER_TYPE_VIP) {//vip会员
            param.put("orderType", "member");
        } else if (orderType == ORDER_TYPE_VOUCHER) {//优惠代金券
            param.put("orderType", "voucher");
        } else if (orderType == ORDER_TYPE_INQUIRY) {//购买问诊
            param.put("orderType", "inquiry");
        } else if (orderType == ORDER_TYPE_MALL) {//商城
            param.put("orderType", "mall");
        } else if (orderType == ORDER_TYPE_WELFARE) {//福利
            param.put("orderType", "welfare");
        }
        // This path shows no loading dialog itself; it dismisses one in doFinally as well as in
        // doNext and onError.
        PetRepository.getInstance()
                .doPayMent(param)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> ((BaseActivity) activity).dismissLoadingDialog())
                .subscribe(new BaseObserver<PayInfoBean>(PayInfoBean.class) {
                    @Override
                    public void doNext(PayInfoBean payInfoBean) {
                        ((BaseTActivity) activity).dismissLoadingDialog();
                        // A code of "-1" shows a toast instead of opening WeChat.
                        if ("-1".equals(payInfoBean.getCode())) {
                            ToastUtils.showShort("支付信息异常，请稍后重试");
                        } else {
                            WXUtils.getInstance().startWechatPay(activity, payInfoBean);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        ((BaseTActivity) activity).dismissLoadingDialog();
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * 支付宝支付
     */
    public static void alipayToPay(Activity activity, int orderType, String orderId, int payMoney, Handler mHandler) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("orderId", orderId);
        param.put("payAmount", payMoney);
        param.put("payWay", 2);
        if (orderType == ORDER_TYPE_VIP) {//vip会员
            param.put("orderType", "member");
        } else if (orderType == ORDER_TYPE_VOUCHER) {//代金券
            param.put("orderType", "voucher");
        } else if (orderType == ORDER_TYPE_INQUIRY) {//购买问诊
            param.put("orderType", "inquiry");
        } else if (orderType == ORDER_TYPE_MALL) {//商城
            param.put("orderType", "mall");
        } else if (orderType == ORDER_TYPE_WELFARE) {//福利
            param.put("orderType", "welfare");
        }
        // The loading dialog is shown when the request is subscribed.
        PetRepository.getInstance().doPayMent(param)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(disposable -> {
                    ((BaseActivity) activity).showLoading();
                })
                .subscribe(new BaseObserver<PayInfoBean>(PayInfoBean.class) {
                    @Override
                    public void doNext(PayInfoBean payInfoBean) {
                        payInfoBean.getPayInfo();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * 免费订单支付
     */
    public static void freeToPay(Activity activity, String orderId, String orderType, FreePayListener freePayListener) {
        // Free orders send payWay 0 and payAmount 0, and the orderType string is passed through
        // unchanged.
        HashMap<String, Object> param = new HashMap<>();
        param.put("orderType", orderType);
        param.put("orderId", orderId);
        param.put("payWay", 0);
        param.put("payAmount", 0);
        PetRepository.getInstance().doPayMent(param)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(disposable -> {
                    ((BaseActivity) activity).showLoading();
                })
                .subscribe(new BaseObserver<PayInfoBean>(PayInfoBean.class) {
                    // doResult is overridden instead of doNext, so the listener receives the whole
                    // ResultBean; with a null listener the result is dropped.
                    @Override
                    public void doResult(ResultBean result) {
                        if (freePayListener != null) {
                            freePayListener.onFreePayResult(result);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Errors only show a toast with the server message, and the listener is
                        // not called.
                        super.onError(code, msg);
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * Receives the raw response of a free-order payment.
     */
    public interface FreePayListener {
        void onFreePayResult(ResultBean result);
    }
}
