/*
 * Binds each goods row with its name, its price in a PriceView and the first of its image URLs.
 * The price and image steps sit in one try block, so a failure there is only logged and leaves the
 * name already set.
 */
package com.fendaria.lovepettalk.mvp.ui.video.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.LongVideoDetailBean;
import com.fendaria.lovepettalk.widget.PriceView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LongVideoGoodsAdapter extends BaseQuickAdapter<LongVideoDetailBean.GoodsListBean, BaseViewHolder> {

    public LongVideoGoodsAdapter(@Nullable List<LongVideoDetailBean.GoodsListBean> data) {
        super(R.layout.item_recycle_long_video_goods, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable LongVideoDetailBean.GoodsListBean item) {
        if (item == null) {
            return;
        }

        helper.setText(R.id.tv_goods_name, item.getName());
        // If an exception occurs here, the price and image views keep whatever the recycled row
        // last showed.
        try {
            ((PriceView) helper.getView(R.id.pv_goods)).setText(item.getPrice());
            // getImage() holds comma-separated URLs and only the first is shown. Example:
            // "a.jpg,b.jpg" loads "a.jpg". A null image loads an empty URL, which shows the default.
            String[] strings = item.getImage() == null ? new String[0] : item.getImage().split(",");
            String url = "";
            if (strings != null && strings.length != 0) {
                url = strings[0];
            }
            // R.mipmap.ic_default_list is passed as the default image.
            GlideUtils.loadImageDefaultView(url, (ImageView) helper.getView(R.id.niv_goods_pic), R.mipmap.ic_default_list);
        } catch (Exception e) {
            LogUtils.e("LongVideoGoodsAdapter", "loadImageWithRound error");
        }
    }
}
