/*
 * Callbacks for a discover screen that is filled section by section. Ads arrive with a slot
 * position and a refresh flag. Then come a column list, one of two recommendation shapes each
 * paired with a name, and health knowledge data.
 */
package com.fendaria.lovepettalk.mvp.contract;

import com.fendaria.lib.base.mvp.BaseView;
import com.fendaria.lovepettalk.bean.AdsListBean;
import com.fendaria.lovepettalk.bean.ColumnBean;
import com.fendaria.lovepettalk.bean.ColumnRecommendBean;
import com.fendaria.lovepettalk.bean.KnowledgeClassicsBean;
import com.fendaria.lovepettalk.bean.KnowledgeHealthListBean;

import java.util.List;

public interface DiscoverContract {
    interface DiscoverView extends BaseView {

        void setAdData(List<AdsListBean> adsBeanList,int position,boolean isRefresh);

        /**
         * 金刚栏目
         */
        void setJinGangData(List<ColumnBean> columnBeanList);

        void setSingleData(ColumnRecommendBean columnRecommendBean,String name);

        void setNoSingleData(KnowledgeClassicsBean classicsBean,String name);

        void setHealthData(KnowledgeHealthListBean healthListBean);
        /**
         * An error is reported by code only, with no message.
         */
        void showError(int code);
    }
}
