package com.fendaria.pay;

/**
 * 支付宝支付
 */
public abstract class BaseAliPay {

}
