/*
 * Fills each pet row with the pet's nickname, a one-character sex label, and its age, using a
 * layout the caller supplies.
 */
package com.fendaria.lovepettalk.mvp.ui.speedy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.PetInfoBean;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class PetAdapter extends BaseQuickAdapter<PetInfoBean, BaseViewHolder> {

    public PetAdapter(int layoutResId, @Nullable List<PetInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PetInfoBean item) {
        helper.setText(R.id.petName, item.getNickName())
                .setText(R.id.petSex, 1 == item.getGender()? "公":"母")
        .setText(R.id.petAge, item.getAge());
    }
}
