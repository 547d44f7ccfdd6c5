/*
 * Paged view contract: the view receives the page number, total record count and that page's
 * items, and reports whether it is on its first load.
 */
package com.fendaria.lovepettalk.mvp.contract;

import com.fendaria.lib.base.mvp.BaseView;
import com.fendaria.lovepettalk.bean.ActivityBean;

import java.util.List;

public interface ActivityListContract {
    interface MyActivityListView extends BaseView {
        void setActivityList(int currentPage, int totalRecords, List<ActivityBean> activityList);
        boolean isFirstLoading();
    }
}
