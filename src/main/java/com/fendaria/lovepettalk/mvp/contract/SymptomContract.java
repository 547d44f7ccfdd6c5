/*
 * Declares the views for the symptom list and symptom detail screens.
 */
package com.fendaria.lovepettalk.mvp.contract;

import com.fendaria.lib.base.mvp.BaseView;
import com.fendaria.lovepettalk.bean.SymptomDetailBean;
import com.fendaria.lovepettalk.bean.SymptomListBean;

import java.util.List;

//症状视图
public interface SymptomContract {
    /**
     * 症状列表
     */
    interface ISymptomListView extends BaseView {
        /**
         * Receives the page number, a total count and the symptoms for that page.
         */
        void setSymptomList(int page, int sum, List<SymptomListBean> list);

        /**
         * The view itself reports whether it is on its first load, rather than being told.
         */
        boolean isFirstLoading();
    }

    /**
     * 症状详情
     */
    interface ISymptomDetailView extends BaseView {
        void setSymptomDetailData(SymptomDetailBean data);

        boolean isFirstLoading();
    }
}
