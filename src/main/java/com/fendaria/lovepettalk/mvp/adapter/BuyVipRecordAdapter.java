/*
 * Binds VIP purchase records: order number, member tier name and icon, validity range, pay time,
 * pay method and amount paid.
 */
package com.fendaria.lovepettalk.mvp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.VipBuyRecordBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BuyVipRecordAdapter extends BaseQuickAdapter<VipBuyRecordBean, BaseViewHolder> {
    public BuyVipRecordAdapter(@Nullable List<VipBuyRecordBean> data) {
        super(R.layout.item_recycle_buy_vip_record, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, @Nullable VipBuyRecordBean vipBuyRecordBean) {
        ImageView vipIconView = baseViewHolder.itemView.findViewById(R.id.iv_vip);
        TextView vipNameView = baseViewHolder.itemView.findViewById(R.id.tv_vip);
        TextView expiredDateView = baseViewHolder.itemView.findViewById(R.id.tv_vip_expiry_date);
        TextView payTimeView = baseViewHolder.itemView.findViewById(R.id.tv_vip_pay_time);
        TextView payTypeView = baseViewHolder.itemView.findViewById(R.id.tv_vip_pay_type);
        TextView orderNoView = baseViewHolder.itemView.findViewById(R.id.tv_vip_order);
        TextView payView = baseViewHolder.itemView.findViewById(R.id.tv_pay);
        orderNoView.setText(vipBuyRecordBean.getOrderId());
        int vipType = vipBuyRecordBean.getMemberType();
        // Only types 1 and 2 set a name and icon. Any other value leaves whatever the recycled row
        // showed before.
        if (vipType == 1) {
            vipNameView.setText("普通会员");
            vipIconView.setImageResource(R.mipmap.icon_ordinary);
        } else if (vipType == 2) {
            vipNameView.setText("超级会员");
            vipIconView.setImageResource(R.mipmap.icon_super_vip);
        }

        // A start A and an end B appear as "A至B", with no formatting applied to either.
        expiredDateView.setText(vipBuyRecordBean.getMemberExpireDateStart() + "至" + vipBuyRecordBean.getMemberExpireDateEnd());
        payTimeView.setText(vipBuyRecordBean.getPayTime());
        //1.微信支付 2.支付宝支付
        String payWay = vipBuyRecordBean.getPayWay();
        // The pay way is compared as the text "1" or "2". Calling equals on the literal tolerates
        // a null payWay, and other values leave the old text in place.
        if ("1".equals(payWay)) {
            payTypeView.setText("微信");
        } else if ("2".equals(payWay)) {
            payTypeView.setText("支付宝");
        }
        // The amount is converted by CommonUtil.convertPriceStr and shown with a leading ¥.
        payView.setText("¥"+ CommonUtil.convertPriceStr(vipBuyRecordBean.getPayAmount()));
    }
}
