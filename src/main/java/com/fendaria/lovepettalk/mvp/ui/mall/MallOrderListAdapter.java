/*
 * Renders one row per mall order in a RecyclerView. convert fills in the header, a status label
 * whose color and pay-button visibility both come from convertStatusToStr, the summed quantity and
 * the formatted cost. It then shows either a single-goods block or a strip of at most three
 * thumbnails. Thumbnail taps are sent back into this adapter's own item click, so the host sees
 * the order row's position.
 */
package com.fendaria.lovepettalk.mvp.ui.mall;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.GoodsListBean;
import com.fendaria.lovepettalk.bean.MallOrderListBean;
import com.fendaria.lovepettalk.bean.MallOrderState;
import com.fendaria.lovepettalk.mvp.adapter.PicAdapter;
import com.fendaria.lovepettalk.utils.OrderStatusUtils;
import com.fendaria.lovepettalk.widget.PriceView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MallOrderListAdapter extends BaseQuickAdapter<MallOrderListBean, BaseViewHolder> {


    public MallOrderListAdapter(@Nullable List<MallOrderListBean> data) {
        super(R.layout.item_mall_order_list, data);
    }

    /**
     * Ignores the thumbnail index i and the inner adapter, and fires this adapter's item click
     * with the outer row's layout position, so tapping a picture acts like tapping the whole
     * order.
     */
    private void onGoodsPicClick(BaseViewHolder baseViewHolder, BaseQuickAdapter baseQuickAdapter, View view, final int i) {
        setOnItemClick(view, baseViewHolder.getLayoutPosition());
    }


    /**
     * 将订单状态数字转为字符串
     */
    public static String convertStatusToStr(int status) {
        // Checks the type numbers of four MallOrderState values in turn; any other number falls
        // through to the final label.
        if (status == MallOrderState.PAY.getType()) {
            return "待付款";
        } else if (status == MallOrderState.WAIT_SHIP.getType()) {
            return "待发货";
        } else if (status == MallOrderState.WAIT_RECEIPT.getType()) {
            return "待收货";
        } else if (status == MallOrderState.FINISHED.getType()) {
            return "已完成";
        } else {
            return "已关闭";
        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, @Nullable MallOrderListBean orderBean) {
        // A null bean or a null goods list returns before any view is touched, so a recycled
        // holder keeps what the previous row bound into it.
        if (orderBean == null) {
            return;
        }
        List<GoodsListBean> orderListBeans = orderBean.orderListBeans;
        if (orderListBeans == null) {
            return;
        }

        String timeStr = CommonUtil.convertYMDTime(orderBean.orderCreateTime);
        // A non-empty supplier name replaces the creation time in the same view, so the date shows
        // only for orders without one.
        if (TextUtils.isEmpty(orderBean.supplierName)) {
            baseViewHolder.setText(R.id.tv_create_time, getContext().getString(R.string.create_time, timeStr));
        } else {
            baseViewHolder.setText(R.id.tv_create_time, orderBean.supplierName);
        }
        TextView tv_state = baseViewHolder.getView(R.id.tv_state);
        String orderStatus = convertStatusToStr(orderBean.orderStatus);
        // The color is looked up from the label string, not the numeric status, so it depends on
        // what convertStatusToStr returns.
        int stateColor = OrderStatusUtils.parseMallOrderStateColorRes(orderStatus);
        tv_state.setTextColor(getContext().getResources().getColor(stateColor));
        TextView tv_pay = baseViewHolder.getView(R.id.tv_pay);
        tv_state.setText(orderStatus);
        // The pay button is shown only when the label equals the name of MallOrderState.PAY; every
        // other case hides it, which also resets recycled rows.
        if (TextUtils.equals(orderStatus, MallOrderState.PAY.getName())) {
            tv_pay.setVisibility(View.VISIBLE);
        } else {
            tv_pay.setVisibility(View.GONE);
        }

        //数量总和
        int axSum = 0;
        // Adds buyNum over every goods entry, e.g. entries with 2 and 3 show x 5; an empty list
        // shows x 0.
        for (GoodsListBean goodsBean : orderListBeans) {
            axSum += goodsBean.buyNum;
        }
        baseViewHolder.setText(R.id.tv_qulity, "x " + axSum);

        PriceView tv_cost = baseViewHolder.getView(R.id.tv_cost);
        String s = CommonUtil.convertPriceStr(orderBean.cost);
        tv_cost.setText(s);

        // Exactly one entry uses the single block with cover, name and spec; zero or several
        // entries use the thumbnail strip, so an empty list gives an empty strip.
        if (orderListBeans.size() == 1) {
            GoodsListBean goodsListBean = orderListBeans.get(0);
            baseViewHolder.setVisible(R.id.constl_one, true);
            baseViewHolder.setGone(R.id.rcy_goods, true);
            GlideUtils.loadImageDefaultView(goodsListBean.goodsImageUrl, (ImageView) baseViewHolder.getView(R.id.iv_cover), R.mipmap.ic_default_list3);
            baseViewHolder.setText(R.id.tv_name, goodsListBean.goodsName);
            baseViewHolder.setText(R.id.tv_type_weight, goodsListBean.specValue);
        } else {
            baseViewHolder.setGone(R.id.constl_one, true);
            baseViewHolder.setVisible(R.id.rcy_goods, true);
            List<GoodsListBean> cutlistData = orderListBeans;
            // subList is a view over the first three entries, e.g. five goods show only the first
            // three pictures.
            if (orderListBeans.size() > 3) {
                cutlistData = cutlistData.subList(0, 3);
            }
            RecyclerView recyclerView = baseViewHolder.getView(R.id.rcy_goods);
            List<String> albumList = new ArrayList<>();
            for (GoodsListBean goodsListBean : cutlistData) {
                // String concatenation turns a null URL into the text null rather than a null
                // element.
                albumList.add(goodsListBean.goodsImageUrl + "");
            }
            // A new PicAdapter is built on every bind and replaces the adapter the recycled strip
            // held.
            PicAdapter picAdapter = new PicAdapter(albumList);
            picAdapter.setOnItemClickListener((adapter, view, position) -> {
                onGoodsPicClick(baseViewHolder, adapter, view, position);
            });
            recyclerView.setAdapter(picAdapter);
        }

        // The stamp shows only when orderType is 1; any other value hides it.
        baseViewHolder.getView(R.id.iv_love_stamp).setVisibility(orderBean.orderType == 1 ? View.VISIBLE : View.GONE);

    }
}
