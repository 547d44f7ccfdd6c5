package com.fendaria.lovepettalk.mvp.contract;

import com.fendaria.lib.base.mvp.BaseView;
import com.fendaria.lovepettalk.bean.UserBean;

public interface LoginContract {


    interface IWeChatLoginView extends BaseView {
        void loginSuccess(UserBean userBean);

        /**
         * Only the WeChat login view has an error callback carrying a code and message.
         */
        void wxLoginError(int code, String message);

    }

    interface ILoginView extends BaseView {
        /**
         * The phone login and bind views report success only.
         */
        void loginSuccess(UserBean userBean);
    }

    interface IBindPhoneView extends BaseView {
        void loginSuccess(UserBean userBean);
    }
}
