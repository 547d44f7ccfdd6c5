/*
 * Renders each column as a titled section holding a horizontal row of album cards. During bind it
 * copies the column's AlbumListDTO items into new AlbumBean objects for ItemLifeAdapter, then
 * wires two taps. The column title reports "knowledge-single-column" and opens ColumnListActivity
 * with columnId. An album card reports "knowledge-single-column-album" and opens
 * LongVideoDetailActivity with albumId and videoId. A column with no albums keeps its row but
 * hides the title, the more image and the list.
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
import com.fendaria.lib.utils.StringUtil;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.AlbumBean;
import com.fendaria.lovepettalk.bean.KnowledgeClassicsBean;
import com.fendaria.lovepettalk.mvp.ui.discover.activity.ColumnListActivity;
import com.fendaria.lovepettalk.mvp.ui.video.LongVideoDetailActivity;
import com.fendaria.lovepettalk.utils.PetCommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ItemLifeListAdapter extends BaseQuickAdapter<KnowledgeClassicsBean.ColumnListDTO, BaseViewHolder> {
    public ItemLifeListAdapter(@Nullable List<KnowledgeClassicsBean.ColumnListDTO> data) {
        super(R.layout.item_life_list, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable KnowledgeClassicsBean.ColumnListDTO item) {
        // Keeps this holder from being reused, so the nested adapter and listener created in this
        // bind stay tied to this column.
        helper.setIsRecyclable(false);
        // All three views share one condition: an empty album list hides them together, and any
        // album shows them again, because setGone gets the current value on each bind.
        helper.setText(R.id.tv_name, StringUtil.getMoreText(item.getTitle(), 10))
                .setGone(R.id.tv_name, item.getAlbumList().isEmpty())
                .setGone(R.id.more_image, item.getAlbumList().isEmpty())
                .setGone(R.id.recycle_view, item.getAlbumList().isEmpty());
        PetCommonUtil.setTextBold(new TextView[]{helper.getView(R.id.tv_name)});
        RecyclerView recycle_view = helper.getView(R.id.recycle_view);
        List<AlbumBean> albumList = new ArrayList<>();
        // Only these six fields are copied, in list order, so position n in ItemLifeAdapter
        // matches album n of the column. For example, two AlbumListDTO items give two AlbumBeans
        // at indices 0 and 1.
        for (KnowledgeClassicsBean.ColumnListDTO.AlbumListDTO albumListDTO : item.getAlbumList()) {
            AlbumBean albumBean = new AlbumBean();
            albumBean.setRecommendPositionContent(albumListDTO.getRecommendPositionContent());
            albumBean.setDefaultPlayVideo(albumListDTO.getDefaultPlayVideo());
            albumBean.setRecommendPositionId(albumListDTO.getRecommendPositionId());
            albumBean.setRecommendPositionTitle(albumListDTO.getRecommendPositionTitle());
            albumBean.setRecommendPositionImageUrl(albumListDTO.getRecommendPositionImageUrl());
            albumBean.setRecommendItemId(albumListDTO.getRecommendItemId());
            albumList.add(albumBean);
        }
        ItemLifeAdapter adapter1 = new ItemLifeAdapter(albumList);
        // HORIZONTAL with reverseLayout false lays the albums out left to right, where
        // ItemClassicsAdapter uses the default vertical manager.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recycle_view.setLayoutManager(linearLayoutManager);
        recycle_view.setAdapter(adapter1);
        helper.getView(R.id.tv_name).setOnClickListener((view) -> {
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
        PetCommonUtil.requestClickReportNew(columnItem.getRecommendItemId(), "knowledge-single-column");
        Intent intent = new Intent(getContext(), ColumnListActivity.class);
        intent.putExtra("columnId", columnItem.getColumnId());
        getContext().startActivity(intent);
    }

    private void openAlbumDetail(BaseQuickAdapter adapter, View view, int position) {
        if (CommonUtil.isFastClick(500)) {
            return;
        }
        // The cast holds because this adapter is the ItemLifeAdapter from convert. albumId and
        // videoId come from recommendPositionId and defaultPlayVideo, both of which were copied
        // into the AlbumBean.
        AlbumBean item = (AlbumBean) adapter.getData().get(position);
        PetCommonUtil.requestClickReportNew(item.getRecommendItemId(), "knowledge-single-column-album");
        Intent intent = new Intent(getContext(), LongVideoDetailActivity.class);
        intent.putExtra("albumId", item.getRecommendPositionId());
        intent.putExtra("videoId", item.getDefaultPlayVideo());
        getContext().startActivity(intent);
    }
}
