/*
 * Binds each recommended goods item into a list row: its name, image, sales count, price, and an
 * optional shop logo that every row shares. The logo URL is adapter state set through
 * setMallLogoUrl and read on each bind, so it only shows on rows bound after it is set.
 */
package com.fendaria.lovepettalk.mvp.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.RecomGoodsBean;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.widget.PriceView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 商城-热销商品列表
 */
public class RecomGoodsAdapter extends BaseQuickAdapter<RecomGoodsBean, BaseViewHolder> {


    /**
     * This value is shared by every row; when it is null or empty, each row hides its logo view.
     */
    private String mallLogoUrl;

    public RecomGoodsAdapter(List<RecomGoodsBean> data) {
        super(R.layout.item_vlayout_shopmall_hot_sale, data);

    }

    public void setMallLogoUrl(String mallLogoUrl) {
        this.mallLogoUrl = mallLogoUrl;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, RecomGoodsBean item) {
        // A goodType of "2" sends the name through PetCommonUtil.setNoticeContent. Any other
        // value, including null, sets the name as plain text.
        if(TextUtils.equals("2",item.goodType)){
            PetCommonUtil.setNoticeContent(getContext(), item.goodsName, (TextView) helper.getView(R.id.tv_name));
        }else{
            helper.setText(R.id.tv_name, item.goodsName);
        }
        // ic_default_list3 is passed as the default image for this load.
        GlideUtils.loadImageDefaultView(PetCommonUtil.getGoodImageUrl(item.goodsImage), (ImageView) helper.getView(R.id.img_view), R.mipmap.ic_default_list3);
        // The sales count is joined with a fixed suffix, so 120 becomes "120人付款".
        helper.setText(R.id.tv_sales_volume, item.goodsSales + "人付款");
        PriceView tvPrice = helper.getView(R.id.tv_price);
        tvPrice.setText(CommonUtil.convertPriceStr(item.price));
        ImageView mLogoImg = helper.getView(R.id.goodsLogo);
        // Both branches set visibility because a recycled row may still hold the state of an
        // earlier bind.
        if (!TextUtils.isEmpty(mallLogoUrl)) {
            GlideUtils.loadImageView(PetCommonUtil.getGoodImageUrl(mallLogoUrl), mLogoImg);
            mLogoImg.setVisibility(View.VISIBLE);

        } else {
            mLogoImg.setVisibility(View.GONE);
        }
    }
}
