/*
 * Declares the one callback that reports whether an SMS verification code was sent, along with a
 * message.
 */
package com.fendaria.lovepettalk.mvp.contract;

import com.fendaria.lib.base.mvp.BaseView;

public interface SendSmsContract {
    interface ISmsView extends BaseView {
        //发送短信验证码
        void smsSuccess(boolean success, String msg);
    }
}
