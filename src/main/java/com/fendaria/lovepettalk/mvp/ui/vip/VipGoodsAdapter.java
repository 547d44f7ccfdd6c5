/*
 * Binds member gift rows: image, name, remaining stock and price. Tapping a row opens
 * GiftDetailsActivity with that gift's id. Top and bottom spacer views are shown only at the first
 * two positions and at the last one or two, depending on whether the item count is even.
 */
package com.fendaria.lovepettalk.mvp.ui.vip;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.VipGiftInfoBean;
import com.fendaria.lovepettalk.widget.PriceView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VipGoodsAdapter extends BaseQuickAdapter<VipGiftInfoBean, BaseViewHolder> {
    public VipGoodsAdapter(@Nullable List<VipGiftInfoBean> data) {
        super(R.layout.item_vlayout_gift_list, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable VipGiftInfoBean item) {
        // Loads the image from CommonUtil.getFirstImgUrl of the gift's image field, with
        // ic_default_list3 as the default.
        GlideUtils.loadImageDefaultView(CommonUtil.getFirstImgUrl(item.getMemberGiftImage()),
                (ImageView) helper.getView(R.id.riv_gift_img), R.mipmap.ic_default_list3);

        helper.setText(R.id.tv_gift_name, item.getMemberGiftName())
                .setText(R.id.tv_left, "剩余" + item.getMemberGiftStock());
        final PriceView tv_market_price = helper.getView(R.id.tv_market_price);
        tv_market_price.setText(CommonUtil.convertPriceStrs(item.getMemberGiftPrice()));
        helper.getView(R.id.rl_item).setOnClickListener(v -> openGiftDetails(item, v));
        View view_top = helper.getView(R.id.view_top);
        View view_bottom = helper.getView(R.id.view_bottom);

        // Only the first two items, at positions 0 and 1, get a visible top spacer.
        if (getItemPosition(item) == 0 || getItemPosition(item) == 1) {
            view_top.setVisibility(View.VISIBLE);
        } else {
            view_top.setVisibility(View.INVISIBLE);
        }
        // With an even count the last two items get a bottom spacer, for example positions 4 and 5
        // of 6. With an odd count only the last one does, for example position 4 of 5.
        if (getData().size() % 2 == 0) {
            if (getItemPosition(item) == getData().size() - 1 || getItemPosition(item) == getData().size() - 2) {
                view_bottom.setVisibility(View.VISIBLE);
            } else {
                view_bottom.setVisibility(View.INVISIBLE);
            }
        } else {
            if (getItemPosition(item) == getData().size() - 1) {
                view_bottom.setVisibility(View.VISIBLE);
            } else {
                view_bottom.setVisibility(View.INVISIBLE);
            }
        }


    }


    private void openGiftDetails(VipGiftInfoBean vipGiftInfoBean, View view) {
        // Taps within 500 ms of the previous one are ignored.
        if (CommonUtil.isFastClick(500)) {
            return;
        }
        // Only the gift id is passed, and the detail screen is started from the adapter's context.
        Intent intent = new Intent(getContext(), GiftDetailsActivity.class);
        intent.putExtra("memberGiftId", vipGiftInfoBean.getMemberGiftId());
        getContext().startActivity(intent);
    }


}
