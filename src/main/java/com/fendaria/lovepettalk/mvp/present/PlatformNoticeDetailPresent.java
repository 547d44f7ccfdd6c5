/*
 * Fetches one notice's detail by id. The result goes to setDetailView, an empty response to
 * showEmpty and errors to the view's onError.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.NoticeDetailBean;
import com.fendaria.lovepettalk.mvp.contract.NoticeContract;
import com.fendaria.lovepettalk.mvp.model.NoticeModel;

/**
 * 公告详情
 */
public class PlatformNoticeDetailPresent extends BasePresenter<NoticeContract.IPlatformNoticeDetailView, NoticeModel> {

    @Override
    public void initRepository() {
        mModel = new NoticeModel(getView());
    }

    /**
     * No loading is shown for this request. Each callback runs BaseObserver's own handling first,
     * then calls the view.
     */
    public void noticeDetail(String noticeId) {
        ((NoticeModel) mModel).noticeDetail(noticeId)
                .subscribe(new BaseObserver<NoticeDetailBean>(NoticeDetailBean.class) {
                    @Override
                    public void doNext(NoticeDetailBean bean) {
                        super.doNext(bean);
                        getView().setDetailView(bean);
                    }

                    @Override
                    public void onEmpty() {
                        super.onEmpty();
                        getView().showEmpty();
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        getView().onError(code, message);
                    }
                });
    }
}
