/*
 * Presenter that binds a mobile number, checked with its verification code, to the account given
 * by openId, and passes the returned UserBean to the view's loginSuccess.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.UserBean;
import com.fendaria.lovepettalk.mvp.contract.LoginContract;
import com.fendaria.lovepettalk.mvp.model.LoginModel;

/**
 * 绑定手机号present
 */
public class BindPhonePresent extends BasePresenter<LoginContract.IBindPhoneView, LoginModel> {
    @Override
    public void initRepository() {
        mModel = new LoginModel(getView());
    }

    /**
     * 绑定手机号码
     */
    public void bindPhone(String mobile, String verifyCode, String openId) {
        mModel.bindMobile(mobile, verifyCode, openId)
                .doOnSubscribe(disposable -> getView().showLoadingDialog("绑定中..."))
                .subscribe(new BaseObserver<UserBean>(UserBean.class) {
                    @Override
                    public void doNext(UserBean userBean) {
                        // super.doNext and super.onError run before the view callbacks, so the
                        // base observer's handling is kept on both paths.
                        super.doNext(userBean);
                        getView().loginSuccess(userBean);
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        getView().onError(code, message);
                    }
                });
    }
}
