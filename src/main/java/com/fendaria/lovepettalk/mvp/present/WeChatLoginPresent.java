/*
 * Presenter for WeChat login. It sends the given parameter map to LoginModel.weixinLogin and shows
 * a "logging in" dialog on subscription. It then passes the returned UserBean to loginSuccess, or
 * the error code and message to wxLoginError.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.UserBean;
import com.fendaria.lovepettalk.mvp.contract.LoginContract;
import com.fendaria.lovepettalk.mvp.model.LoginModel;

import java.util.Map;

/**
 * 微信登录
 */
public class WeChatLoginPresent extends BasePresenter<LoginContract.IWeChatLoginView,LoginModel>{
    /**
     * mModel is assigned after super(...). The passed model therefore replaces anything the base
     * constructor set, including a model built in initRepository if the base constructor calls it.
     */
    public WeChatLoginPresent(LoginContract.IWeChatLoginView view, LoginModel model) {
        super(view, model);
        mModel = model;
    }

    @Override
    public void initRepository() {
        mModel = new LoginModel(getView());
    }

    public void login(Map<String, String> map) {
        // Without a model there is nothing to call, so login does nothing and the view gets no
        // callback.
        if (mModel==null){
            return;
        }
        mModel.weixinLogin(map).doOnSubscribe(throwable -> getView().showLoadingDialog("登录中..."))
                .subscribe(new BaseObserver<UserBean>(UserBean.class) {
                    @Override
                    public void doNext(UserBean userBean) {
                        getView().loginSuccess(userBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getView().wxLoginError(code,msg);
                    }
                });
    }
}
