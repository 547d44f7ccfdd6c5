/*
 * Binds each prize win to a `prize_list_adapter` row. `convert` fills in the name, the win time
 * and the cover image, then styles the `stv_draw` button from drawStatus and isExpire.
 * `PrizeListActivity` reads the same fields when the button is tapped.
 */
package com.fendaria.lovepettalk.mvp.ui.mine.prize;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.PrizeListBean;
import com.fendaria.lovepettalk.utils.PetCommonUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 中奖记录适配器
 */
public class PrizeListAdapter extends BaseQuickAdapter<PrizeListBean, BaseViewHolder> {

    public PrizeListAdapter(List<PrizeListBean> data) {
        super(R.layout.prize_list_adapter, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, PrizeListBean bean) {
        // For a null item, the row keeps whatever its recycled holder last showed.
        if (bean == null) return;
        // Only the first ten characters of the time are kept. An empty or null time leaves just
        // the label.
        holder.setText(R.id.tv_name, bean.getPrizeName())
                .setText(R.id.time, "中奖时间: " +
                        (TextUtils.isEmpty(bean.getTime()) ? "" : bean.getTime().substring(0, 10)));

        PetCommonUtil.setTextBold((TextView) holder.getView(R.id.tv_name));

        // The default image is used when the cover cannot be shown.
        GlideUtils.loadImageDefaultView(bean.getCoverImg(), (ImageView) holder.getView(R.id.list_image)
                , R.mipmap.ic_default_list3);

        SuperTextView stv = holder.getView(R.id.stv_draw);
        PetCommonUtil.setTextBold(stv);
        // `view_right_top` is hidden only on the first row.
        holder.getView(R.id.view_right_top).setVisibility(getItemPosition(bean) == 0 ? View.GONE : View.VISIBLE);
        // Drawn takes precedence over expiry. drawStatus "1" shows "details" in the accent colour
        // even when isExpire is "1".
        if (TextUtils.equals(bean.getDrawStatus(), "1")) {//已领取
            stv.setSolid(getContext().getResources().getColor(R.color.color_3DB4CC));
            stv.setTextColor(getContext().getResources().getColor(R.color.white));
            stv.setText("详情");
        } else {//未领取
            // An unclaimed, expired row gets the grey style, which the activity's click handler
            // also checks before doing anything.
            if (TextUtils.equals(bean.getIsExpire(), "1")) {//已过期
                stv.setSolid(getContext().getResources().getColor(R.color.color_C9CED6));
                stv.setTextColor(getContext().getResources().getColor(R.color.white99));
                stv.setText("已过期");
            } else {//可领取
                stv.setSolid(getContext().getResources().getColor(R.color.color_3DB4CC));
                stv.setTextColor(getContext().getResources().getColor(R.color.white));
                stv.setText("领取");
            }
        }
    }

}
