/*
 * Shows each DiseaseBean's symptom name as a single line of text in a layout the caller supplies.
 */
package com.fendaria.lovepettalk.mvp.ui.speedy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.DiseaseBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DiseaseAdapter extends BaseQuickAdapter<DiseaseBean, BaseViewHolder> {

    /**
     * The layout passed in must contain a view with id diseaseContent, because convert writes to
     * it.
     */
    public DiseaseAdapter(int layoutResId, @Nullable List<DiseaseBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable DiseaseBean item) {
        // Only the symptom name is bound; the other DiseaseBean fields are not shown by this
        // adapter.
        helper.setText(R.id.diseaseContent, item.getSymptomName());
    }
}
