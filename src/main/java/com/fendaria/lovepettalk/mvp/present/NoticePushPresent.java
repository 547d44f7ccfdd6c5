/*
 * Sends a new push notification setting through NoticeModel and shows a loading indicator when the
 * request is subscribed. Once the server accepts it, NoticeContract.INoticePushSettingView is told
 * which value is now active.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.mvp.contract.NoticeContract;
import com.fendaria.lovepettalk.mvp.model.NoticeModel;

import io.reactivex.disposables.Disposable;

public class NoticePushPresent extends BasePresenter<NoticeContract.INoticePushSettingView, NoticeModel> {

    @Override
    public void initRepository() {
        mModel = new NoticeModel((NoticeContract.INoticePushSettingView) getView());
    }

    private void showPushLoading(Disposable disposable) throws Exception {
        getView().showLoading();
    }

    /**
     * 消息推送设置
     */
    public void requestSettingPush(final int  pushValue) {
        // pushValue is final so the anonymous observer can hand the requested value back to the
        // view; the response body is not read for it.
        mModel.messageSetting(pushValue)
                .doOnSubscribe(this::showPushLoading)
                .subscribe(new BaseObserver() {
                    @Override
                    public void doResult(ResultBean resultBean) {
                        // Both 0 and 200 count as success; any other ret makes no view call.
                        if (resultBean.getRet() == 0 ||
                                resultBean.getRet() == 200
                        ) {
                            getView().setPush(pushValue);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getView().onError(code,msg);
                    }
                });
    }
}
