/*
 * Prize view contracts: the prize list by page with a first-load query, prize detail, prize order
 * detail, and the code and message of a draw.
 */
package com.fendaria.lovepettalk.mvp.contract;

import com.fendaria.lib.base.mvp.BaseView;
import com.fendaria.lovepettalk.bean.PrizeDetailBean;
import com.fendaria.lovepettalk.bean.PrizeListBean;
import com.fendaria.lovepettalk.bean.PrizeOrderDetailBean;

import java.util.List;

public interface PrizeContract {

    interface PrizeListView extends BaseView {
        /**
         * Unlike the other list callbacks, this one places the page number after the items.
         */
        void getPrizeList(List<PrizeListBean> prizeListBeans,int currentPage);
        boolean isFirstLoading();//是否第一次进来

    }

    interface PrizeDetailView extends BaseView {

        void showPrizeDetail(PrizeDetailBean prizeDetailBean);
    }

    interface PrizeOrderDetailView extends BaseView {
        void showOrderPrizeDetail(PrizeOrderDetailBean prizeOrderDetailBean);
    }


    interface DrawPrizeView extends BaseView {
        void drawPrize(int code,String message);

    }

}
