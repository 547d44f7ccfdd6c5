/*
 * Renders each column as a card with one of three background images, chosen by the row's index,
 * and a vertical nested list of that column's albums. Tapping the background reports the column's
 * recommendItemId as "knowledge-multi-column" and opens ColumnListActivity with columnId. Tapping
 * a nested album reports it as "knowledge-multi-column-album" and opens LongVideoDetailActivity
 * with albumId and videoId. Both handlers return early when CommonUtil.isFastClick(500) is true,
 * and then neither the report nor the navigation happens.
 */
package com.fendaria.lovepettalk.mvp.ui.discover.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lib.utils.StringUtil;
import com.fendaria.lib.widget.roundview.NiceImageView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.KnowledgeClassicsBean;
import com.fendaria.lovepettalk.mvp.ui.discover.activity.ColumnListActivity;
import com.fendaria.lovepettalk.mvp.ui.video.LongVideoDetailActivity;
import com.fendaria.lovepettalk.utils.PetCommonUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ItemClassicsAdapter extends BaseQuickAdapter<KnowledgeClassicsBean.ColumnListDTO, BaseViewHolder> {
    public ItemClassicsAdapter(@Nullable List<KnowledgeClassicsBean.ColumnListDTO> data) {
        super(R.layout.item_knowledge_classics, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable KnowledgeClassicsBean.ColumnListDTO item) {
        // Keeps this holder out of RecyclerView's reuse pool, so the nested adapter and the
        // listeners built below stay with the column they were made for.
        helper.setIsRecyclable(false);
        helper.setText(R.id.tv_classics_name, StringUtil.getMoreText(item.getTitle(), 6));
        PetCommonUtil.setTextBold(new TextView[]{helper.getView(R.id.tv_classics_name)});
        GlideUtils.loadImageView(item.getColumnImg(), helper.getView(R.id.riv_img));
        RecyclerView recycle_view = helper.getView(R.id.recycle_view);
        NiceImageView background = helper.getView(R.id.background);
        // background image cycles through three variants by position
        if (getItemPosition(item) % 3 == 0) {
            background.setImageResource(R.mipmap.knowledge_two);
        } else if (getItemPosition(item) % 3 == 1) {
            background.setImageResource(R.mipmap.knowledge_one);
        } else {
            background.setImageResource(R.mipmap.knowledge_three);
        }
        // A fresh nested adapter and LinearLayoutManager, vertical by default, are made on every
        // bind over this column's own album list.
        ItemClassicsListAdapter adapter1 = new ItemClassicsListAdapter(item.getAlbumList());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recycle_view.setLayoutManager(linearLayoutManager);
        recycle_view.setAdapter(adapter1);
        helper.getView(R.id.background).setOnClickListener((view) -> {
            openColumnList(item, view);
        });
        adapter1.setOnItemClickListener((adapter, view, position) -> {
            openAlbumDetail(adapter, view, position);
        });
    }

    private void openColumnList(KnowledgeClassicsBean.ColumnListDTO columnItem, View view) {
        if (CommonUtil.isFastClick(500)) {
            return;
        }
        PetCommonUtil.requestClickReportNew(columnItem.getRecommendItemId(), "knowledge-multi-column");

        Intent intent = new Intent(getContext(), ColumnListActivity.class);
        intent.putExtra("columnId", columnItem.getColumnId());
        getContext().startActivity(intent);
    }

    private void openAlbumDetail(BaseQuickAdapter adapter, View view, int position) {
        if (CommonUtil.isFastClick(500)) {
            return;
        }
        // The cast holds because the clicked adapter is the ItemClassicsListAdapter built in
        // convert, whose data are AlbumListDTO items. Position indexes that column's album list,
        // and albumId is taken from recommendPositionId.
        KnowledgeClassicsBean.ColumnListDTO.AlbumListDTO item = (KnowledgeClassicsBean.ColumnListDTO.AlbumListDTO) adapter.getData().get(position);
        Intent intent = new Intent(getContext(), LongVideoDetailActivity.class);
        intent.putExtra("albumId", item.getRecommendPositionId());
        intent.putExtra("videoId", item.getDefaultPlayVideo());
        PetCommonUtil.requestClickReportNew(item.getRecommendItemId(), "knowledge-multi-column-album");
        getContext().startActivity(intent);
    }
}
