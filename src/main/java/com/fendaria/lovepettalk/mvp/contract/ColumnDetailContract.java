/*
 * Two view contracts for a column. One receives the top detail, or an error code and message. The
 * other receives long videos with a total record count.
 */
package com.fendaria.lovepettalk.mvp.contract;

import com.fendaria.lib.base.mvp.BaseView;
import com.fendaria.lovepettalk.bean.ColumnDetailBean;
import com.fendaria.lovepettalk.bean.LongVideoBean;

import java.util.List;

public interface ColumnDetailContract {
    interface ColumnDetailView extends BaseView {

        void setTopDetails(ColumnDetailBean columnDetailBean);
        void showDetailsError(int code,String msg);
    }

    interface ColumnVideoListView extends BaseView {

        void setLongVideoList(int totalRecords, List<LongVideoBean> longVideoBeanList);
    }

}
