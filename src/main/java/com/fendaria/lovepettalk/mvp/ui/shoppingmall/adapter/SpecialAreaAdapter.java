/*
 * Binds home-page goods to list rows showing the image, the name, a sales label with count and a
 * price formatted by CommonUtil.convertPriceStr.
 */
package com.fendaria.lovepettalk.mvp.ui.shoppingmall.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.MallHomeGoodsBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SpecialAreaAdapter extends BaseQuickAdapter<MallHomeGoodsBean, BaseViewHolder> {
    public SpecialAreaAdapter(@Nullable List<MallHomeGoodsBean> data) {
        super(R.layout.item_recycle_special_area_list, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @Nullable MallHomeGoodsBean item) {
        GlideUtils.loadImageView(item.getGoodsImage(), (ImageView) holder.itemView.findViewById(R.id.img_view));
        // The setters chain on the holder. For example, 12 sales shows as "销量12".
        holder.setText(R.id.tv_name, item.getGoodsName())
                .setText(R.id.tv_sales_volume, "销量" + item.getGoodsSales())
                .setText(R.id.tv_price, CommonUtil.convertPriceStr(item.getPrice()));

    }
}
