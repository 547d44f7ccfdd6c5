/*
 * Binds each ColumnBean to an item_recycle_discover_jingang tile showing its title and image, and
 * makes the whole ll_layout area open ColumnListActivity for that column's columnId. Unlike the
 * knowledge adapters, the tap sends no click report before navigating.
 */
package com.fendaria.lovepettalk.mvp.ui.discover.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.ColumnBean;
import com.fendaria.lovepettalk.mvp.ui.discover.activity.ColumnListActivity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ItemJinGangAdapter extends BaseQuickAdapter<ColumnBean, BaseViewHolder> {
    public ItemJinGangAdapter(@Nullable List<ColumnBean> data) {
        super(R.layout.item_recycle_discover_jingang, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable ColumnBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        ImageView imageView = helper.getView(R.id.iv_img);
        GlideUtils.loadImageDefaultView(item.getJgqImageUrl(), imageView, R.mipmap.ic_default_list3);
        // A new listener is attached on every bind and replaces the previous one on that view, so
        // a reused tile opens the column it currently shows.
        helper.getView(R.id.ll_layout).setOnClickListener((view) -> {
            openColumnList(item, view);
        });
    }

    private void openColumnList(ColumnBean columnItem, View view) {
        // Returns without navigating when isFastClick(500) is true.
        if (CommonUtil.isFastClick(500)) {
            return;
        }
        Intent intent = new Intent(getContext(), ColumnListActivity.class);
        intent.putExtra("columnId", columnItem.getColumnId());
        getContext().startActivity(intent);
    }
}
