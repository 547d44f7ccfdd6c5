/*
 * Declares the view callbacks for the search screens: one for hot words and one for each result
 * category. Each result callback receives a page count and the list of beans for its category. The
 * video result view also takes a symptom list, and the tab view has a second setResultData that
 * takes only a page count.
 */
package com.fendaria.lovepettalk.mvp.contract;

import com.fendaria.lib.base.mvp.BaseView;
import com.fendaria.lovepettalk.bean.ActivityBean;
import com.fendaria.lovepettalk.bean.DoctorListBean;
import com.fendaria.lovepettalk.bean.HotWordBean;
import com.fendaria.lovepettalk.bean.SearchGoodsListBean;
import com.fendaria.lovepettalk.bean.SearchTabBean;
import com.fendaria.lovepettalk.bean.SearchVideoListBean;
import com.fendaria.lovepettalk.bean.SymptomListBean;

import java.util.List;

public interface SearchContract {
    interface IHotWordView extends BaseView {
        void showHotWord(List<HotWordBean> dataList);
    }

    interface DorcotrSearchResultView extends BaseView {
        void setResultData(int pages, List<DoctorListBean> dataList);
    }

    interface ActivitySearchResultView extends BaseView {
        void setResultData(int pages, List<ActivityBean> dataList);
    }

    interface GoodsSearchResultView extends BaseView {
        void setResultData(int pages, List<SearchGoodsListBean> dataList);
    }


    interface VideoSearchResultView extends BaseView {
        void setResultData(int pages, List<SearchVideoListBean> dataList);

        void setHealthyData(int pages, List<SymptomListBean> dataList);
    }


    interface ResultTabView extends BaseView {
        void setTabResultData(int pages, List<SearchTabBean> dataList);

        /**
         * Unlike the other result views, this overload carries no list, so only the page count
         * reaches the view.
         */
        void setResultData(int pages);
    }

}
