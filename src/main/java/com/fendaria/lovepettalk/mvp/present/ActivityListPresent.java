/*
 * Presenter for a paged activity list. It requests one page through ActivityListModel and routes
 * the BaseObserver callbacks to the view: a page of ActivityBean items goes to setActivityList, an
 * empty result goes to showEmpty, and a failure goes to onError.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.ActivityBean;
import com.fendaria.lovepettalk.mvp.contract.ActivityListContract;
import com.fendaria.lovepettalk.mvp.model.ActivityListModel;

import java.util.List;

public class ActivityListPresent extends BasePresenter<ActivityListContract.MyActivityListView, ActivityListModel> {
    @Override
    public void initRepository() {
        mModel = new ActivityListModel(getView());
    }

    /**
     * pageNo and pageSize go to getActivityList unchanged, and doNextList receives the page values
     * that come back with the list.
     */
    public void getMyInquiryList(int pageNo, int pageSize) {
        mModel.getActivityList(pageNo, pageSize).subscribe(
                new BaseObserver<ActivityBean>(ActivityBean.class) {
                    @Override
                    public void doNextList(int pageNo, int pageSize, List<ActivityBean> itemList) {
                        getView().setActivityList(pageNo, pageSize, itemList);
                    }

                    @Override
                    public void onEmpty() {
                        getView().showEmpty();
                    }

                    @Override
                    public void onError(int code, String message) {
                        // super.onError runs first so the base observer's own error handling still
                        // happens before the view is told.
                        super.onError(code, message);
                        getView().onError(code, message);
                    }
                });
    }
}
