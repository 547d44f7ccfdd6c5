package com.fendaria.pay;

/**
 * 支付宝常量类
 */

public class AliPayConstant {


    //支付成功
    public static final String ALIPAY_SUCCESS = "9000";
    //支付失败
    public static final String ALIPAY_FAILDE = "4000";
    //重复请求
    public static final String ALIPAY_REPEAT_REQUEST = "5000";
    //取消支付
    public static final String ALIPAY_CANCEL_BY_USER = "6001";
    //网络连接错误
    public static final String ALIPAY_NET_ERROR ="6002";
    //支付结果未知
    public static final String ALIPAY_ORDER_HANDLE = "8000";
    //支付结果未知
    public static final String ALIPAY_UNKOWN = "6004";
}
