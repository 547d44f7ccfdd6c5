/*
 * Lists cart goods that can no longer be bought, showing each item's image and name and a fixed
 * notice in the price field. Long-pressing a row passes the goods item id and its list position to
 * the listener set through setInvalidClickListener. Without a listener, long presses do nothing
 * here.
 */
package com.fendaria.lovepettalk.mvp.ui.shoppingmall.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lib.widget.roundview.NiceImageView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.CartGoodsBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SupplierInvalidGoodListAdapter extends BaseQuickAdapter<CartGoodsBean, BaseViewHolder> {
    public SupplierInvalidGoodListAdapter(@Nullable List<CartGoodsBean> data) {
        super(R.layout.item_recycle_invalid_goods, data);
    }

    private InvalidClickListener invalidClickListener;

    @Override
    public void convert(@NotNull BaseViewHolder holder, @Nullable CartGoodsBean item) {
        RelativeLayout relativeLayout = holder.getView(R.id.rl_all);
        NiceImageView niceImageView = holder.getView(R.id.riv_good);
        TextView tv_good_name = holder.getView(R.id.tv_good_name);
        TextView tv_price = holder.getView(R.id.tv_price);
        GlideUtils.loadImageDefaultView(item.getGoodsImageUrl(), niceImageView,R.mipmap.ic_default_list3);
        tv_good_name.setText(item.getGoodsItemName());
        // The price view shows a fixed text saying the item can no longer be purchased, so no
        // price is shown.
        tv_price.setText("此商品已不能购买");

        // Set again on each bind so the lambda holds the item now shown in this recycled row.
        relativeLayout.setOnLongClickListener(v -> onInvalidLongClick(item,v));
    }

    /**
     * Returns false, so the long press is reported to the view system as not consumed. The
     * position is the item's index in the data list from getItemPosition.
     */
    private boolean onInvalidLongClick(CartGoodsBean item, View view) {
        if(invalidClickListener != null){
            invalidClickListener.onInvalidClick(item.getGoodsItemId(),getItemPosition(item));
        }
        return false;
    }

    public void setInvalidClickListener(InvalidClickListener invalidClickListener) {
        this.invalidClickListener = invalidClickListener;
    }

    public interface InvalidClickListener {
        void onInvalidClick(String id, int pos);
    }
}
