package com.fendaria.lovepettalk.event;

/**
 * event messenger 的 code 标识
 */
public interface EventCode {


    /** 推送标识 开启 */
    int CODE_PUSH_STATE_ON = 3001;

    /** 推送标识 关闭 */
    int CODE_PUSH_STATE_OFF = 3002;

    /** 商城退款申请完成 刷新商城退款页面 */
    int CODE_MALL_REFUND_APPLY = 4000;

    /** 商城退款取消完成 刷新商城退款页面 */
    int CODE_MALL_REFUND_CANCEL = 4001;
}
