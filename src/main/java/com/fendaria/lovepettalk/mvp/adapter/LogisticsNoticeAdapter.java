/*
 * Binds logistics notices to list rows, each with a time, a bold title, the content, an unread
 * marker and an order number whose label depends on the order status.
 */
package com.fendaria.lovepettalk.mvp.adapter;

import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.LogisticsNoticeBean;
import com.fendaria.lovepettalk.utils.PetCommonUtil;

import java.text.SimpleDateFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LogisticsNoticeAdapter extends BaseQuickAdapter<LogisticsNoticeBean, BaseViewHolder> {

    public LogisticsNoticeAdapter(@Nullable List<LogisticsNoticeBean> data) {
        super(R.layout.item_logistics_notice,data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable LogisticsNoticeBean item) {
        // updateTime is shown as 今天 plus hours and minutes when it falls on today, and otherwise
        // as the raw string; an exception from parsing is printed and the time text stays
        // unchanged.
        try {
            if(TimeUtils.isToday(item.updateTime)){
                helper.setText(R.id.tv_time,"今天"+TimeUtils.millis2String(TimeUtils.string2Millis(item.updateTime),new SimpleDateFormat("HH:mm")));
            }else{
                helper.setText(R.id.tv_time,item.updateTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        PetCommonUtil.setTextBold((TextView) helper.getView(R.id.tv_title));
        helper.setText(R.id.tv_title,item.title);
        helper.setText(R.id.tv_content,item.content);
        // The unread icon is hidden when isReaded is true.
        helper.setGone(R.id.iv_unread,item.isReaded);
        // Delivery-sent and confirm-receipt statuses label the number as a waybill number; any
        // other status labels it as a refund number.
        if(item.orderStatus==LogisticsNoticeBean.DELIVERY_SEND||item.orderStatus==LogisticsNoticeBean.CONFIRM_RECEIPT){
            helper.setText(R.id.tv_no,"运单编号: "+item.orderNo);
        }else{
            helper.setText(R.id.tv_no,"退款编号: "+item.orderNo);
        }
    }
}
