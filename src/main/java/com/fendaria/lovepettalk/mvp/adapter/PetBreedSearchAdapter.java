/*
 * Lists breed search results, setting each row's name text from BreedPetBean.getPetBreedName.
 */
package com.fendaria.lovepettalk.mvp.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.BreedPetBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PetBreedSearchAdapter extends BaseQuickAdapter<BreedPetBean, BaseViewHolder> {

    public PetBreedSearchAdapter(@Nullable List<BreedPetBean> data) {
        super(R.layout.item_recycle_breed_search,data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable BreedPetBean item) {

        TextView label = helper.itemView.findViewById(R.id.tv_breed_name);
        // item is dereferenced directly, so the data list must hold no null entries.
        label.setText(item.getPetBreedName());
    }
}
