/*
 * Renders one card per membership plan, showing its price and period in a colour scheme chosen by
 * member type. Each card's open button leads to OpenVipActivity. The list given to the constructor
 * is kept separately, so whichever card is tapped, the whole list is sent along with that card's
 * member type. Users who are not logged in are routed to login instead.
 */
package com.fendaria.lovepettalk.mvp.ui.vip;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.VipCardInfoBean;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.widget.PriceView;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 普通会员 超级会员 领取的样式
 */

public class VipTypeAdapter extends BaseQuickAdapter<VipCardInfoBean, BaseViewHolder> {

    /**
     * Holds the same list reference the adapter was constructed with. openVip forwards this list
     * whole, not just the tapped card.
     */
    private List<VipCardInfoBean> vipCardInfos;

    public VipTypeAdapter(@Nullable List<VipCardInfoBean> data) {
        super(R.layout.item_recycle_vip_type, data);
        vipCardInfos = data;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, @Nullable VipCardInfoBean vipCardInfoBean) {
        // A null item is skipped, which leaves the recycled row showing whatever it was last bound
        // to.
        if (vipCardInfoBean == null) {
            return;
        }

        PriceView tvVipPrice = baseViewHolder.itemView.findViewById(R.id.tv_vip_price);// 开卡价格
        TextView tvTime = baseViewHolder.itemView.findViewById(R.id.tv_time);// 使用期限
        RelativeLayout rlTop = baseViewHolder.itemView.findViewById(R.id.rl_top);// 开卡颜色视图
        ImageView stvOpen = baseViewHolder.itemView.findViewById(R.id.stv_open);// 开卡按钮

        // Type 1 uses the ordinary card background with dark text. Every other type gets the other
        // background with light text.
        if (vipCardInfoBean.getMemberType() == 1) {
            rlTop.setBackgroundResource(R.mipmap.bg_ordinal_vip);
            tvVipPrice.setTextColor(getContext().getResources().getColor(R.color.color_3F3737));
            tvTime.setTextColor(getContext().getResources().getColor(R.color.color_3F3737));
        } else {
            rlTop.setBackgroundResource(R.mipmap.bg_type_vip);
            tvVipPrice.setTextColor(getContext().getResources().getColor(R.color.color_FEF3BD));
            tvTime.setTextColor(getContext().getResources().getColor(R.color.color_FEF3BD));
        }

        // The period is prefixed with a slash so it reads as price per period next to the price
        // view.
        tvTime.setText("/" + PetCommonUtil.getVipDate(vipCardInfoBean.getMemberExpireDay()));
        tvVipPrice.setText(CommonUtil.convertPriceStr(vipCardInfoBean.getMemberPrice()));

        // The listener is replaced on every bind, so a recycled row opens the card it currently
        // shows.
        stvOpen.setOnClickListener(view -> openVip(vipCardInfoBean, view));
    }

    private void openVip(VipCardInfoBean vipCardInfo, View v) {
        // Taps for which isFastClick(500) returns true are dropped, so a quick second tap does not
        // start the screen twice.
        if (CommonUtil.isFastClick(500)) {
            return;
        }

        if (PetUserApp.isLogin()) {
            Intent intent = new Intent(getContext(), OpenVipActivity.class);
            intent.putExtra("vipCardInfo", (Serializable) vipCardInfos);
            intent.putExtra("memberType", vipCardInfo.getMemberType());
            getContext().startActivity(intent);
        } else {
            PetCommonUtil.goLoginActForResult(getContext());
        }
    }
}
