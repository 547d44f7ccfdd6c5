/*
 * Presenter that builds an AboutModel bound to its view, requests the IPC number, and hands the
 * parsed IPCBean to the view's getIpcNumber callback.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.IPCBean;
import com.fendaria.lovepettalk.mvp.contract.AboutContract;
import com.fendaria.lovepettalk.mvp.model.AboutModel;

/**
 * 关于界面的present
 */
public class AboutPresent extends BasePresenter<AboutContract.IPCView, AboutModel> {
    @Override
    public void initRepository() {
        // mModel is assigned only here, so this must run before getIpcNumber uses it.
        mModel = new AboutModel(getView());
    }

    public void getIpcNumber(){
        mModel.getACPNumber().subscribe(
                new BaseObserver<IPCBean>(IPCBean.class) {

                    @Override
                    public void doNext(IPCBean ipcBean) {
                        getView().getIpcNumber(ipcBean);
                    }
                });

    }
}
