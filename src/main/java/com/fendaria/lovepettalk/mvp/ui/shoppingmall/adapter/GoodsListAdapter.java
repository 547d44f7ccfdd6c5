/*
 * Binds search-result goods to product cards showing name, image, sales count and original price,
 * plus an optional mall logo shared by every card. The logo comes from setMallLogo and is read
 * only inside convert, so cards already bound keep the old logo until they are rebound.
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

public class GoodsListAdapter extends BaseQuickAdapter<SearchGoodsBean, BaseViewHolder> {
    public GoodsListAdapter(@Nullable List<SearchGoodsBean> data) {
        super(R.layout.item_vlayout_shopmall_hot_sale, data);
    }

    /**
     * Shared by all rows; null or empty hides the logo view.
     */
    private String mallLogo;

    public void setMallLogo(String mallLogo) {
        this.mallLogo = mallLogo;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @Nullable SearchGoodsBean item) {
        // Goods of type "2" get their name rendered through PetCommonUtil.setNoticeContent, and
        // every other type, including null, uses plain text. TextUtils.equals tolerates a null
        // type.
        if(TextUtils.equals("2",item.getGoodType()))
        {
            PetCommonUtil.setNoticeContent(getContext(),item.getGoodsName(),(TextView) holder.getView(R.id.tv_name));

        }else
        {
            holder.setText(R.id.tv_name, item.getGoodsName());
        }
        // The stored image path is passed through getGoodImageUrl before loading, with a default
        // list placeholder.
        GlideUtils.loadImageDefaultView(PetCommonUtil.getGoodImageUrl(item.getGoodsImageUrl()), (ImageView) holder.getView(R.id.img_view), R.mipmap.ic_default_list3);
        // The sales count is followed by a fixed suffix, so 35 shows as "35人付款".
        holder.setText(R.id.tv_sales_volume, item.getSales() + "人付款");
        PriceView priceView = holder.getView(R.id.tv_price);
       priceView.setText(CommonUtil.convertPriceStrs(item.getOriginalPrice()));

        ImageView imageView = holder.getView(R.id.goodsLogo);
        // Visibility is set in both branches so a recycled card never keeps the previous row's
        // logo state.
        if (!TextUtils.isEmpty(mallLogo)) {
            GlideUtils.loadImageView(PetCommonUtil.getGoodImageUrl(mallLogo), imageView);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }


}
