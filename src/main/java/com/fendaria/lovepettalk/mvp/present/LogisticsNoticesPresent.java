/*
 * Fetches a page of logistics notices through NoticeModel, shows the loading state when the
 * request is subscribed, and copies read flags kept in the local LitePal table onto the server
 * items before the list reaches the view. initRepository must run first, because
 * requestLogisticsList uses the mModel it creates from the view. Pages, empty responses and errors
 * each reach their view callback after the base observer's own handling runs.
 */
package com.fendaria.lovepettalk.mvp.present;

import android.text.TextUtils;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.LogisticsNoticeBean;
import com.fendaria.lovepettalk.mvp.contract.NoticeContract;
import com.fendaria.lovepettalk.mvp.model.NoticeModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.litepal.LitePal;

public class LogisticsNoticesPresent extends BasePresenter<NoticeContract.ILogisticsNoticesView, NoticeModel> {

    @Override
    public void initRepository() {
        // The model is built from the current view, so a view must already be attached when this
        // runs.
        mModel = new NoticeModel(getView());
    }

    public void requestLogisticsList(int page, int pageSize){
        mModel.getLogisticsList(page, pageSize).doOnSubscribe(this::showLoadingOnSubscribe)
                .subscribe(new BaseObserver<LogisticsNoticeBean>(LogisticsNoticeBean.class){
                    @Override
                    public void doNextList(int page, int total, List<LogisticsNoticeBean> list) {
                        super.doNextList(page, total, list);
                        // Every stored notice is loaded once for the whole page, not once per
                        // server item; a null result only skips the merge.
                        List<LogisticsNoticeBean> localNoticeList = LitePal.findAll(LogisticsNoticeBean.class);
                        // Nested scan: each server notice takes isReaded from every local notice
                        // with the same orderId, so with duplicates the last match wins. Example:
                        // server sends A and B, local holds B marked read, so only B leaves the
                        // loop read.
                        for (LogisticsNoticeBean logisticsNoticeBean : list) {
                            if (localNoticeList != null) {
                                for (LogisticsNoticeBean localNotice : localNoticeList) {
                                    if (TextUtils.equals(logisticsNoticeBean.orderId, localNotice.orderId)) {
                                        //本地记录过的消息，同步已读状态
                                        logisticsNoticeBean.isReaded = localNotice.isReaded;
                                    }
                                }
                            }
                        }
                        // The view gets the merged list together with the page number passed to
                        // doNextList.
                        getView().setDataList(page, list);
                    }

                    @Override
                    public void onEmpty() {
                        super.onEmpty();
                        getView().showEmpty();
                    }

                    @Override
                    public void onError(int ret, String msg) {
                        super.onError(ret, msg);
                        getView().onError(ret, msg);
                    }
                });
    }

    private void showLoadingOnSubscribe(Disposable disposable) throws Exception {
        getView().showLoading();
    }

}
