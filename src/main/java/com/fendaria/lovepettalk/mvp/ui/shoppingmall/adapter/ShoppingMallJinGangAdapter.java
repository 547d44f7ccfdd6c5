/*
 * Binds shortcut icons, each loaded with a placeholder. Tapping an icon either opens the category
 * list route or opens the goods list for that icon's category, and rapid repeat taps are ignored.
 */
package com.fendaria.lovepettalk.mvp.ui.shoppingmall.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.arouter.ARouterUtils;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.VajraBean;
import com.fendaria.lovepettalk.mvp.ui.shoppingmall.ShoppingMallGoodListActivity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ShoppingMallJinGangAdapter extends BaseQuickAdapter<VajraBean, BaseViewHolder> {
    public ShoppingMallJinGangAdapter(@Nullable List<VajraBean> data) {
        super(R.layout.item_layout_jingang, data);

    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @Nullable VajraBean item) {
        GlideUtils.loadImageDefaultView(item.getVajraIcon(), (ImageView) holder.itemView.findViewById(R.id.img_view),R.mipmap.ic_default_list8);
        // The listener is set again on each bind so the lambda holds the current row's item.
        holder.getView(R.id.img_view).setOnClickListener(v -> onItemClick(item, v));
    }

    private void onItemClick(VajraBean item, View view) {
        // Ignores the tap when CommonUtil.isFastClick reports a click within its 500 ms window.
        if (CommonUtil.isFastClick(500L)) {
            return;
        }
        // A null, empty or "0" category id goes to the category list route. Any other id opens the
        // goods list with the category name, 1, the id and two empty strings.
        if (TextUtils.isEmpty(item.getCategoryId())||"0".equals(item.getCategoryId())){
            ARouterUtils.navigation("/mall/CategoryListActivity");
        }else {
            ShoppingMallGoodListActivity.intoGoodListActivity(getContext(),item.getCategoryName(), 1,item.getCategoryId(),"","");
        }
    }
}
