/*
 * Declares the view interfaces for the membership screens: the VIP center, card purchase, purchase
 * records, gift exchange records, exchange confirmation, exchange details and gift details. The
 * paged callbacks pass a page number and an isRefresh flag with the data. The open and confirm
 * callbacks pass a status or error code with a message.
 */
package com.fendaria.lovepettalk.mvp.contract;

import com.fendaria.lib.base.mvp.BaseView;
import com.fendaria.lovepettalk.bean.ConfrimExchangeBean;
import com.fendaria.lovepettalk.bean.ExchangeGiftDetailBean;
import com.fendaria.lovepettalk.bean.GiftDetailBean;
import com.fendaria.lovepettalk.bean.VipBuyRecordBean;
import com.fendaria.lovepettalk.bean.VipCardInfoBean;
import com.fendaria.lovepettalk.bean.VipCenterDataBean;
import com.fendaria.lovepettalk.bean.VipGiftDetailsBean;
import com.fendaria.lovepettalk.bean.VipGiftInfoBean;

import java.util.List;

//会员视图
public interface VipContract {
    interface VipCenterView extends BaseView {
        //vip个人中心
        void showVipCenter(VipCenterDataBean dataBean, boolean isRefresh);

        //可兑换礼品列表信息展示
        void showGiftList(int page, List<VipGiftInfoBean> dataList, boolean isExchange, boolean isRefresh);
    }

    /**
     * Success and failure of opening a membership arrive through separate callbacks: showVipOpen
     * with a message and onErrorVipOpen with a code.
     */
    interface VipOpenView extends BaseView {
        //vip卡列表
        void showVipCard(List<VipCardInfoBean> list);

        //vip开通成功
        void showVipOpen(String msg);

        //vip开通失败
        void onErrorVipOpen(int code, String msg);
    }

    interface VipBuyRecordView extends BaseView {
        //vip购买记录列表
        void showRecordList(int page, List<VipBuyRecordBean> dataList, boolean isRefresh);

    }

    //礼品兑换列表
    interface GiftExchangeRecordView extends BaseView {
        //获取可兑换的列表信息
        void showGiftRecord(int page, List<VipGiftInfoBean> dataList, boolean isRefresh);
    }

    interface GiftExchangeView extends BaseView {
        /**
         * Delivers the exchange detail bean; the confirmation result arrives separately through
         * showExcange.
         */
        void showExcangeInfo(ExchangeGiftDetailBean data);

        //确认兑换返回
        void showExcange(ConfrimExchangeBean data);

    }

    interface GiftExchangeDetailsView extends BaseView {
        void showExchangeDetails(GiftDetailBean data);
    }

    interface GiftDetailsView extends BaseView {
        void showGiftDetails(VipGiftDetailsBean dataBean);

        void showConfirmGift(int status, String msg);
    }
}
