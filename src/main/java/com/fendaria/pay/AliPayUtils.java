/*
 * Runs an Alipay payment on a worker thread and turns the SDK's result map into an Android
 * Message. doAliPay starts a new thread that calls PayTask.payV2 and passes the map through
 * dispatchPayResult to postPayResult. postPayResult maps the resultStatus string to a Chinese
 * message and a what code, then sends it to the caller's Handler, whose looper thread handles it.
 * checkAliPayInstalled stands apart and only asks the package manager whether anything resolves
 * the alipays URI.
 */
package com.fendaria.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AliPayUtils {

    /**
     * These are the what codes of the posted Message: 10 for status 9000 only, and 20 for every
     * other status, including ones not listed in the switch.
     */
    public static final int ALIPAY_SCUCESS_CODE = 10;
    public static final int ALIPAY_ERROR_CODE = 20;

    public static void dispatchPayResult(Handler handler, Map map, String resultAppUrl) {
        postPayResult(handler, map, resultAppUrl);
    }

    private static void postPayResult(Handler handler, Map<String, String> map, String resultAppUrl) {
        PayResult payResult = new PayResult(map);
        String resultInfo = payResult.getResultStatus();

        Log.d("result","result:"+payResult.getResult());

        String msg;
        int msgCode;
        // 判断resultStatus 为9000则代表支付成功
        switch (resultInfo) {
            case AliPayConstant.ALIPAY_SUCCESS:
                msg = "支付成功";
                msgCode = ALIPAY_SCUCESS_CODE;
                break;
            case AliPayConstant.ALIPAY_FAILDE:
                msg = "订单支付失败";
                msgCode = ALIPAY_ERROR_CODE;
                break;
            case AliPayConstant.ALIPAY_REPEAT_REQUEST:
                msg = "重复请求";
                msgCode = ALIPAY_ERROR_CODE;
                break;
            case AliPayConstant.ALIPAY_CANCEL_BY_USER:
                msg = "用户中途取消";
                msgCode = ALIPAY_ERROR_CODE;
                break;
            case AliPayConstant.ALIPAY_NET_ERROR:
                msg = "网络连接出错";
                msgCode = ALIPAY_ERROR_CODE;
                break;
            case AliPayConstant.ALIPAY_ORDER_HANDLE:
                msg = "正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态";
                msgCode = ALIPAY_ERROR_CODE;
                break;
            case AliPayConstant.ALIPAY_UNKOWN:
                msg = "支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态";
                msgCode = ALIPAY_ERROR_CODE;
                break;
            // Any status not matched above is reported as a plain failure with code 20.
            default:
                msg = "支付失败";
                msgCode = ALIPAY_ERROR_CODE;
                break;
        }

        // The Bundle carries the text under "msg" and passes resultAppUrl through unchanged, so
        // the receiving Handler can read both from getData().
        Message message = new Message();
        message.what = msgCode;
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        bundle.putString("resultAppUrl", resultAppUrl);
        message.setData(bundle);
        handler.sendMessage(message);
    }


    public static boolean checkAliPayInstalled(Context context) {

        // resolveActivity returns null when no installed activity handles an ACTION_VIEW for this
        // alipays URI, which makes the method return false.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    public static void doAliPay(final Activity activity, final Handler handler, final String orderInfo, final String resultAppUrl){
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the payment flow finishes, which is why it runs here instead
                // of on the caller's thread.
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                dispatchPayResult(handler, result, resultAppUrl);
            }
        };

        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
