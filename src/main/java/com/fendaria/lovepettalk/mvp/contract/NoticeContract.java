/*
 * Notice view contracts: the logistics list and platform notice list sized by total pages, notice
 * detail, the push setting result, unread counts, and the notice center's setting state and order
 * id.
 */
package com.fendaria.lovepettalk.mvp.contract;

import com.fendaria.lib.base.mvp.BaseView;
import com.fendaria.lovepettalk.bean.LogisticsNoticeBean;
import com.fendaria.lovepettalk.bean.NoticeDetailBean;
import com.fendaria.lovepettalk.bean.NoticeListBean;
import com.fendaria.lovepettalk.bean.OrderIdBean;
import com.fendaria.lovepettalk.bean.UnReadNoticeBean;

import java.util.List;

public interface NoticeContract {

    interface ILogisticsNoticesView extends BaseView {
        void setDataList(int totalPage, List<LogisticsNoticeBean> datas);
    }

    interface IPlatformNoticeDetailView extends BaseView {
        void setDetailView(NoticeDetailBean noticeBean);
    }

    interface PetNoticeListView extends BaseView {
        boolean isFirstLoadind();
        void setPlatformNotices(int totalPages, List<NoticeListBean> datas);
    }

    interface INoticePushSettingView extends BaseView {
        /**
         * The push setting result is only a code.
         */
        void setPush(int code);
    }

    interface UnReadNumView extends BaseView {
        void setUnReadNumData(UnReadNoticeBean platformNoticeNum);
    }

    interface NoticeCenterView extends BaseView {
        /**
         * isInquiryOpen is passed as an int, not a boolean.
         */
        void setSettingDetail(int isInquiryOpen);

        void onOrderId(OrderIdBean orderBean);
    }


}
