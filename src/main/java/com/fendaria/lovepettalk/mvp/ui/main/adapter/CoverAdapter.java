/*
 * Shows cover thumbnails sized so that three fit across the screen, and marks the one whose URL
 * equals selectImg. setSelectImg only stores the string, so the caller must refresh the adapter
 * for the marker to move.
 */
package com.fendaria.lovepettalk.mvp.ui.main.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lib.utils.ScreenUtil;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.ConverBean;

import java.util.List;

public class CoverAdapter extends BaseQuickAdapter<ConverBean,BaseViewHolder> {

    /**
     * An empty string means nothing is selected. Otherwise it is compared with each item's cover
     * URL by exact string equality.
     */
    private String selectImg = "" ;

    public CoverAdapter(List<ConverBean> data) {
        super(R.layout.cover_items, data);
    }

    public String getSelectImg() {
        return selectImg;
    }

    public void setSelectImg(String selectImg) {
        this.selectImg = selectImg;
    }

    @Override
    public void convert(BaseViewHolder holder, ConverBean item) {
        ImageView view = holder.getView(R.id.coverImg);
        //封面宽
        int coverWith = (ScreenUtil.getWith(getContext()) - ScreenUtil.dp2px(getContext(),58.0F))/3 ;
        //封面高
        int coverHeight = coverWith * 140 /106 ;

        // The cast requires the image's parent to be a ConstraintLayout; any other parent type
        // throws ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams() ;
        layoutParams.width = coverWith ;
        layoutParams.height = coverHeight ;
        view.setLayoutParams(layoutParams);
        GlideUtils.loadImageDefaultView(item.getCoverImg(), view, R.mipmap.cover_default);
        // With no selection, every item hides its marker.
        if(TextUtils.isEmpty(selectImg)){
            holder.setVisible(R.id.selectGroup,false) ;
        }else{
            holder.setVisible(R.id.selectGroup,selectImg.equals(item.getCoverImg())) ;
        }

    }
}
