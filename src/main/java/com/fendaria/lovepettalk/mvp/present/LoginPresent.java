/*
 * Runs the login request for the login screen. A loading dialog with its text appears when the
 * request is subscribed, and the parsed UserBean goes to loginSuccess. Errors pass through
 * BaseObserver's default handling before reaching the view's onError.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.UserBean;
import com.fendaria.lovepettalk.mvp.contract.LoginContract;
import com.fendaria.lovepettalk.mvp.model.LoginModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class LoginPresent extends BasePresenter<LoginContract.ILoginView, LoginModel> {

    @Override
    public void initRepository() {
        // login dereferences mModel, so the model must be built here before login runs.
        mModel = new LoginModel(getView());
    }

    /**
     * Both credentials go to LoginModel as given, and nothing in this method hides the loading
     * dialog.
     */
    public void login(String userName, String pwd) {
        mModel.login(userName, pwd)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showLoadingDialog("登录中...");
                    }
                })
                .subscribe(new BaseObserver<UserBean>(UserBean.class) {
                    @Override
                    public void doNext(UserBean perObject) {
                        getView().loginSuccess(perObject);
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        getView().onError(code,message);
                    }
                });
    }


}
