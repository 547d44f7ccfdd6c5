/*
 * Shows a list of plain symptom strings, one per row, in the symptomView of a layout the caller
 * supplies.
 */
package com.fendaria.lovepettalk.mvp.ui.speedy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lovepettalk.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SymptomAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SymptomAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable String item) {
        // The string is bound exactly as given, with no formatting.
        helper.setText(R.id.symptomView, item);
    }
}
