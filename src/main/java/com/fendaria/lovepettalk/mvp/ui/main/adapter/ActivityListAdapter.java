/*
 * Binds each activity entry to a list row, loading its picture and choosing a status badge. The
 * optional pageSource string decides which image field is used and whether the status code is
 * shifted before it is matched.
 */
package com.fendaria.lovepettalk.mvp.ui.main.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.ActivityBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ActivityListAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {

    /**
     * Null when the two-argument constructor is used. Only the exact value "search" changes
     * behaviour: it selects the square image and lowers the status code by one.
     */
    private String pageSource;

    public ActivityListAdapter(int layoutResId, @Nullable List<ActivityBean> data) {
        super(layoutResId, data);
    }

    public ActivityListAdapter(int layoutResId, @Nullable List<ActivityBean> data,String pageSource) {
        super(layoutResId, data);
        this.pageSource = pageSource ;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @Nullable ActivityBean item) {
        GlideUtils.loadImageDefaultView(TextUtils.equals("search",pageSource) ? item.getSquareImg() : item.getCoverImg(), (ImageView) holder.getView(R.id.activityImg), R.mipmap.ic_default_list8);
        String status = item.getStatus() ;
        // On the search page the status number is reduced by one before matching, so "3" becomes
        // "2" and shows the ended badge.
        if("search".equals(pageSource)){
            status = (Integer.parseInt(status) - 1)+"";
        }
        // Status values outside "0" to "2" match no case and set no image.
        switch (status){
            case "0":
                //未开始
                holder.setImageResource(R.id.statusImg,R.mipmap.ic_weikaishi);
                break;
            case "1":
                //进行中
                holder.setImageResource(R.id.statusImg,R.mipmap.ic_jingxingzhong);
                break;
            case "2":
                //已结束
                holder.setImageResource(R.id.statusImg,R.mipmap.ic_yijieshu);
                break;

        }
    }
}
