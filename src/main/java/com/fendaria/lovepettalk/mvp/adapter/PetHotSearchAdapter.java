/*
 * Shows popular breeds as rows, each labeled with the breed name from a BreedPetBean.
 */
package com.fendaria.lovepettalk.mvp.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.BreedPetBean;

import java.util.List;

public class PetHotSearchAdapter extends BaseQuickAdapter<BreedPetBean, BaseViewHolder> {

    public PetHotSearchAdapter( List<BreedPetBean> data) {
        super(R.layout.item_pet_hot_search,data);
    }

    @Override
    public void convert(BaseViewHolder helper, BreedPetBean item) {

        // The breed name goes into tv_kind_name of item_pet_hot_search, found through itemView
        // rather than the holder's cache.
        TextView label = helper.itemView.findViewById(R.id.tv_kind_name);
        label.setText(item.getPetBreedName());

    }
}
