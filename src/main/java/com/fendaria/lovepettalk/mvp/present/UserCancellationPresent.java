/*
 * Sends the account cancellation request through MineModel, showing loading on subscribe, and
 * reports the server's ret, message and parsed CancellationResultBean to cancellationView.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.google.gson.JsonElement;
import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lib.utils.GsonUtil;
import com.fendaria.lovepettalk.bean.CancellationResultBean;
import com.fendaria.lovepettalk.mvp.contract.MineContract;
import com.fendaria.lovepettalk.mvp.model.MineModel;

public class UserCancellationPresent extends BasePresenter<MineContract.cancellationView, MineModel> {
    @Override
    public void initRepository() {
        mModel = new MineModel(getView());
    }

    public void doCancellation() {
        mModel.doCancellation().doOnSubscribe(disposable -> showLoadingOnSubscribe(disposable))
                .subscribe(new BaseObserver() {
                    @Override
                    public void doResult(ResultBean resultBean) {
                        // Any exception in parsing or in the view call is printed and swallowed,
                        // so the view then gets no showCancellation.
                        try {
                            JsonElement dataElement = resultBean.getData();
                            // Missing data still reports ret and message, with a null bean.
                            if (dataElement == null) {
                                getView().showCancellation(resultBean.getRet(), resultBean.getMsg(), null);
                            } else {
                                String mDataStr = dataElement.toString();
                                CancellationResultBean mData = GsonUtil.fromJson(mDataStr, CancellationResultBean.class);
                                getView().showCancellation(resultBean.getRet(), resultBean.getMsg(), mData);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int ret, String msg) {
                        // The message is prefixed with "toast", so "failed" becomes "toastfailed".
                        getView().onError(ret, "toast" + msg);
                    }
                });
    }

    /**
     * Unlike the symptom presenters, loading is shown on every subscribe.
     */
    private void showLoadingOnSubscribe(Object d) throws Exception {
        getView().showLoading();
    }
}
