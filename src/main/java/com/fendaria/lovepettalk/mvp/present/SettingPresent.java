/*
 * Handles the settings screen's account data through MineModel: loading the user's details and
 * binding or unbinding a WeChat account. Loading details and unbinding show the loading indicator
 * on subscribe, while binding subscribes without one. Each outcome is handed to a dedicated view
 * callback with the server's ret code and message, and the view decides how to present it.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.UserDetailsBean;
import com.fendaria.lovepettalk.mvp.contract.MineContract;
import com.fendaria.lovepettalk.mvp.model.MineModel;

public class SettingPresent extends BasePresenter<MineContract.settingView,MineModel> {

    @Override
    public void initRepository() {
        mModel = new MineModel(getView());
    }
    public void getSettingInfo() {
        mModel.getUserDetails()
                .doOnSubscribe(o -> showLoadingForSettings(o))
                .subscribe(new BaseObserver<UserDetailsBean>(UserDetailsBean.class){

                    @Override
                    public void doNext(UserDetailsBean s) {
                        getView().showSetingInfo(s);

                    }

                    @Override
                    public void onEmpty() {
                        // An empty reply is passed on as null, so showSetingInfo has to accept a
                        // null user.
                        getView().showSetingInfo(null);

                    }
                });
    }
    public void bindWechat(String code) {
        mModel.bindWechat(code)
                .doOnSubscribe(subscription -> {})
                .subscribe(new BaseObserver() {
            @Override
            public void doResult(ResultBean resultBean) {
                // The raw ret and msg are passed through without a success check, so the view
                // judges whether the binding took effect.
                getView().showBindWechat(resultBean.getRet(), resultBean.getMsg());

            }

            @Override
            public void onError(int code, String error) {
                // Errors with code 22062 are dropped silently; every other error reaches the view
                // with its message prefixed by the literal text toast.
                if (code != 22062) {
                    getView().onError(code, "toast" + error);

                }
            }
        });
    }

    public void unBindWechat() {
        mModel.unBindWechat()
                .doOnSubscribe(o -> showLoadingForUnbind(o))
                .subscribe(new BaseObserver() {
                    @Override
                    public void doResult(ResultBean resultBean) {
                        getView().showUnBindWechat(resultBean.getRet(), resultBean.getMsg());
                    }

                    @Override
                    public void onError(int code, String error) {
                        getView().onError(code, "toast"+error);
                    }
                });
    }

    private void showLoadingForSettings(Object subscription) throws Exception {
        getView().showLoading();
    }
    private void showLoadingForUnbind(Object subscription) throws Exception {
        getView().showLoading();
    }


}
