/*
 * Shows a row of pet avatars in which an entry without a pet id acts as the add-pet button, and
 * the entry at position currentSelect shows a selection marker. setCurrentSelect only stores the
 * index, so the caller must refresh the rows.
 */
package com.fendaria.lovepettalk.mvp.ui.main.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lib.widget.roundview.NiceImageView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.PetInfoBean;

import java.util.List;

public class IndexPetAdapter extends BaseQuickAdapter<PetInfoBean,BaseViewHolder> {
    /**
     * The adapter position of the selected pet. The default 0 selects the first entry.
     */
    private int currentSelect = 0 ;

    public IndexPetAdapter(int layoutResId, List<PetInfoBean> data) {
        super(layoutResId, data);
    }

    public int getCurrentSelect() {
        return currentSelect;
    }

    public void setCurrentSelect(int currentSelect) {
        this.currentSelect = currentSelect;
    }

    @Override
    public void convert(BaseViewHolder holder, PetInfoBean item) {
        NiceImageView view = holder.getView(R.id.petHeadImg);
        // The add entry never gets a border or a marker, whatever the selection is.
        if(TextUtils.isEmpty(item.getPetId())){
            //添加宠物界面
            view.setImageResource(R.mipmap.index_pet_add);
            view.setBorderWidth(0);
            holder.getView(R.id.selectView).setVisibility(View.INVISIBLE);
        }else{
            view.setBorderWidth(2);
            // With no head URL the default head is set directly; otherwise Glide loads the URL and
            // uses that default as its placeholder.
            if(!TextUtils.isEmpty(item.getHeadImageUrl())){
                GlideUtils.loadImageDefaultView(item.getHeadImageUrl(), view, R.mipmap.pet_default_head);
            }else{
                view.setImageResource(R.mipmap.pet_default_head);
            }
            // The marker is visible only when this holder's adapter position equals currentSelect.
            holder.setVisible(R.id.selectView,holder.getAdapterPosition() == currentSelect);
        }

    }
}
