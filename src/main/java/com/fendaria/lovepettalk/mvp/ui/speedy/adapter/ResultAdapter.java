/*
 * Lists diagnosis results, each with a disease name, a suitability text shown as given, a progress
 * bar, and a "more" icon.
 */
package com.fendaria.lovepettalk.mvp.ui.speedy.adapter;

import android.text.TextUtils;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.DiseaseBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ResultAdapter extends BaseQuickAdapter<DiseaseBean, BaseViewHolder> {
    public ResultAdapter(int layoutResId, @Nullable List<DiseaseBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable DiseaseBean item) {
        // The last character of the suitability text is dropped and the rest is read as an
        // integer. For example, "85%" becomes "85", and the bar is set to 85. An empty string
        // makes substring throw.
        String substring = item.getSuitability().substring(0, item.getSuitability().length() - 1);
        helper.setText(R.id.diseaseName, item.getDiseaseName())
                .setText(R.id.percentView, item.getSuitability())
                .setVisible(R.id.moreImg, !TextUtils.isEmpty(item.getSymptomId()));

        ProgressBar view = helper.getView(R.id.progressBar);
        // parseInt throws if the trimmed text is not a whole number, for example "85.5".
        view.setProgress(Integer.parseInt(substring));
    }
}
