/*
 * Feeds the home recommendation list, which mixes image rows (type 0) and rotating text-banner
 * rows (type 1), with load-more support. Banner entries do not come from the RecomBean items but
 * from textList, which the host sets through setTextList. Binding a type-1 row builds a new
 * RecomTextAdapter over that list and routes its clicks to onTextItemClick. That method reports
 * the click, may call back to the host, and then navigates.
 */
package com.fendaria.lovepettalk.mvp.ui.main.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.RecomBean;
import com.fendaria.lovepettalk.bean.RecomTextBean;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class IndexAdapter extends BaseMultiItemQuickAdapter<RecomBean,BaseViewHolder> implements LoadMoreModule {

    /**
     * Shared by reference with each RecomTextAdapter built in convert. setTextList swaps the
     * reference, so a banner that is already built keeps the old list until its row binds again.
     */
    private List<RecomTextBean> textList = new ArrayList<>() ;

    //轮播文字适配器
    private RecomTextAdapter textAdapter ;
    private ItemClickCallback clickCallback ;

    public IndexAdapter(@Nullable List<RecomBean> data,ItemClickCallback callback) {
        super(data);
        clickCallback = callback ;
        // Each RecomBean's item type picks the layout: 1 gives the text banner and 0 gives the
        // image row.
        addItemType(1,R.layout.recom_text_items);
        addItemType(0,R.layout.recom_img_items);
    }

    @Override
    public void setNewData(@Nullable List<RecomBean> newData) {
        // The most recently built banner adapter is told to redraw from its list before the row
        // data is replaced.
        if(textAdapter != null){
            textAdapter.notifyDataSetChanged();
        }
        super.setNewData(newData);
    }

    private void onTextItemClick(RecomTextBean item,int position){
        // A tap that comes too soon after the previous one is dropped before any report or
        // navigation happens.
        if(CommonUtil.isFastClick()){
            return ;
        }
        //点击上报
        PetCommonUtil.requestClickReportNew(item.getTextId(),"home-text");
        //目标类型不为 9 时回调
        if(null != clickCallback && !"9".equals(item.getTargetType())){
            clickCallback.showBottons();
        }
        //页面跳转
        PetCommonUtil.handlePageChange(getContext(),item.getTargetType(),item.getTargetId(),item.getTargetContent()) ;
    }

    public List<RecomTextBean> getTextList() {
        return textList;
    }

    public void setTextList(List<RecomTextBean> textList) {
        this.textList = textList;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @Nullable RecomBean item) {
        switch (holder.getItemViewType()){
            case 0:
                //广告图
                GlideUtils.loadImageDefaultView(item.getRecomImg(),(ImageView) holder.getView(R.id.recomImgView),R.mipmap.ic_default_list8);
                holder.setText(R.id.recomImgTab,item.getRecomSubTitle()).setVisible(R.id.recomImgTab,!TextUtils.isEmpty(item.getRecomSubTitle())) ;
                break;
            case 1:
                //轮传
                Banner recomText = holder.getView(R.id.recomTextRecyclerView);
                textAdapter = new RecomTextAdapter(textList);
                // The first argument is 12 when there is a single entry and 34 when there are
                // several, so a lone entry gets a different gallery spacing.
                recomText.setBannerGalleryEffect(textList.size() == 1 ? 12 : 34,8,1f) ;
                // Pages advance every 4000 ms.
                recomText.setLoopTime(4000L);
                recomText.setAdapter(textAdapter);
                // The banner hands back the raw data object, which is cast to RecomTextBean before
                // it is passed on.
                textAdapter.setOnBannerListener((o, position) -> {
                    onTextItemClick((RecomTextBean) o,position);
                });
                break;
        }
    }


    public interface ItemClickCallback{

        void showBottons() ;
    }
}
