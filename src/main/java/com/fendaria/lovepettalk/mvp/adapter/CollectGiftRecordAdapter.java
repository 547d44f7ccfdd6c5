/*
 * Binds gift records into rows, showing the exchange time, the gift name and a picture. The
 * picture is the first URL taken from the gift's image field.
 */
package com.fendaria.lovepettalk.mvp.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.VipGiftInfoBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CollectGiftRecordAdapter extends BaseQuickAdapter<VipGiftInfoBean, BaseViewHolder> {
    public CollectGiftRecordAdapter(@Nullable List<VipGiftInfoBean> data) {
        super(R.layout.item_recycle_collect_gift_record, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @Nullable VipGiftInfoBean item) {
        TextView tv_receive_time = holder.itemView.findViewById(R.id.tv_receive_time);
        ImageView iv_gift = holder.itemView.findViewById(R.id.iv_gift);
        TextView tv_gift_name = holder.itemView.findViewById(R.id.tv_gift_name);
        TextView tv_sum_gift = holder.itemView.findViewById(R.id.tv_sum_gift);

        // item is used without a null check, so each list entry must be non-null.
        tv_receive_time.setText(item.getExchangeTime());
        // CommonUtil picks out the first URL from the stored image value, and the branch below
        // tests that result.
        String imgUrl = CommonUtil.getFirstImgUrl(item.getMemberGiftImage());
        // An empty URL skips the image load and clears the view.
        if (!TextUtils.isEmpty(imgUrl)) {
            GlideUtils.loadImageView(imgUrl, iv_gift);
        } else {
            iv_gift.setImageDrawable(null);
        }
        tv_gift_name.setText(item.getMemberGiftName());
    }
}
