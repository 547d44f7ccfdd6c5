/*
 * Requests an SMS verification code through LoginModel and drives a sending dialog. The dialog
 * opens on subscribe, and each outcome handled here hides the loading view before reporting. A ret
 * of 0 counts as success, and any other ret is reported as failure. A server error code or a
 * thrown failure is shown as a message.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.mvp.contract.SendSmsContract;
import com.fendaria.lovepettalk.mvp.model.LoginModel;

import io.reactivex.disposables.Disposable;

public class SmsPresent extends BasePresenter<SendSmsContract.ISmsView, LoginModel> {

    public void sendSms(String phone,int forget) {
        // forget travels to the model as its decimal string, so for example 1 becomes "1".
        mModel.sendSms(phone, forget + "")
                .doOnSubscribe(disposable -> showSendingDialog(disposable))
                .doFinally(() -> {
                })
                .subscribe(new BaseObserver<String>(String.class) {
                    @Override
                    public void doResult(ResultBean s) {
                        super.doResult(s);
                        getView().hideLoading();
                        // smsSuccess receives the server message in both branches; only the
                        // boolean differs, depending on whether ret is 0.
                        if (s.getRet() == 0) {
                            getView().smsSuccess(true, s.getMsg());
                        } else {
                            getView().smsSuccess(false, s.getMsg());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getView().hideLoading();
                        getView().showMessage(msg);}
                    @Override
                    public void onError(Throwable e) {
                        // A thrown failure discards its details and shows a fixed retry message
                        // after the base handling.
                        super.onError(e);
                        getView().hideLoading();
                        getView().showMessage("获取验证码失败，请重新获取");
                    }
                });
    }

    @Override
    public void initRepository() {
        mModel = new LoginModel(getView());
    }

    private void showSendingDialog(Disposable disposable) throws Exception {
        getView().showLoadingDialog("发送中...");

    }
}
