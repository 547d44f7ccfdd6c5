/*
 * Binds hot-sale goods to product cards showing name, image, sales count, original price and an
 * optional mall logo set through setMallLogoUrl. It also shows a line view only on the first two
 * positions. The logo field is read only in convert, so a change reaches cards when they are
 * rebound.
 */
package com.fendaria.lovepettalk.mvp.ui.shoppingmall.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.SearchGoodsBean;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.widget.PriceView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ShoppingMallHotSaleAdapter extends BaseQuickAdapter<SearchGoodsBean, BaseViewHolder> {
    public ShoppingMallHotSaleAdapter(@Nullable List<SearchGoodsBean> data) {
        super(R.layout.item_vlayout_shopmall_hot_sale, data);
    }

    /**
     * Shared by every card; null or empty hides the logo.
     */
    private String mallLogoUrl;

    public void setMallLogoUrl(String mallLogoUrl) {
        this.mallLogoUrl = mallLogoUrl;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @Nullable SearchGoodsBean item) {
        // Goods of type "2" have their name rendered through setNoticeContent; other types, null
        // included, use plain text.
        if(TextUtils.equals("2",item.getGoodType()))
        {
            PetCommonUtil.setNoticeContent(getContext(),item.getGoodsName(),(TextView) holder.getView(R.id.tv_name));

        }else
        {
            holder.setText(R.id.tv_name, item.getGoodsName());
        }
        // getItemPosition finds the item's index in the data list. Indexes 0 and 1 show the line
        // and the rest hide it, so the third item (index 2) gets GONE.
        holder.getView(R.id.line_view).setVisibility(getItemPosition(item) == 0 || getItemPosition(item) == 1 ? View.VISIBLE : View.GONE);

        GlideUtils.loadImageDefaultView(PetCommonUtil.getGoodImageUrl(item.getGoodsImageUrl()), (ImageView) holder.getView(R.id.img_view), R.mipmap.ic_default_list3);
        // For example, 35 sales shows as "35人付款".
        holder.setText(R.id.tv_sales_volume, item.getSales() + "人付款");

        PriceView priceView = holder.getView(R.id.tv_price);
        priceView.setText(CommonUtil.convertPriceStrs(item.getOriginalPrice()));

        ImageView imageView = holder.getView(R.id.goodsLogo);
        // Both branches set visibility so recycled cards don't keep the previous logo state.
        if (!TextUtils.isEmpty(mallLogoUrl)) {
            GlideUtils.loadImageView(PetCommonUtil.getGoodImageUrl(mallLogoUrl), imageView);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }
}
