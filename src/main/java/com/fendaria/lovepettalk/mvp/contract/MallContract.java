/*
 * View contracts for mall orders: order confirmation and submission, the order list, order detail
 * with cancel and receipt confirmation, the refund list and detail, and refund application. The
 * four list and detail views also report whether they are on their first load.
 */
package com.fendaria.lovepettalk.mvp.contract;

import com.fendaria.lib.base.mvp.BaseView;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lovepettalk.bean.ConfrimDetailsBean;
import com.fendaria.lovepettalk.bean.MallOrderDetailBean;
import com.fendaria.lovepettalk.bean.MallOrderListBean;
import com.fendaria.lovepettalk.bean.MallRefundDetailBean;
import com.fendaria.lovepettalk.bean.RefundOrderListBean;

import java.util.List;

public interface MallContract {


    /**
     * showDetails and showBuyNow both deliver a ConfrimDetailsBean, while submission returns the
     * raw ResultBean.
     */
    interface ConfirmDetailsView extends BaseView {
        void showDetails(ConfrimDetailsBean confrimDetailsBean);

        void showSubmitOrder(ResultBean resultBean);

        void showBuyNow(ConfrimDetailsBean confrimDetailsBean);
    }

    interface IMallOrderListView extends BaseView {
        boolean isFirstLoading();//是否第一次加载

        /**
         * These lists are sized by total page count, not by record count.
         */
        void setMallOrderList(int totalPage, List<MallOrderListBean> mallOrderBeanList);
    }

    interface IMallOrderDetailView extends BaseView {
        boolean isFirstLoading();//是否第一次加载

        void setMallOrderDetail(MallOrderDetailBean mallOrderDetailBean);

        void showSubmitOrder(ResultBean resultBean);//取消订单

        /**
         * Takes no arguments, so the view receives no data with this call.
         */
        void confirmReceipt();//确认收货
    }

    interface IDrawbackOrderListView extends BaseView {
        boolean isFirstLoading();//是否第一次加载

        void setDrawbackOrderList(int totalPage, List<RefundOrderListBean> refundOrderListBeanBeanList);
    }

    interface IDrawbackDetailView extends BaseView {
        boolean isFirstLoading();//是否第一次加载

        void setDetailData(MallRefundDetailBean mallRefundDetailBean);
    }

    interface IApplyDrawbackView extends BaseView {
        void setApplyResult();  //申请退款接口请求成功
    }


}
