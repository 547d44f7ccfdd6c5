/*
 * Shows report reasons as a single-choice list and draws the chosen row in bold orange. A tap
 * records selectedPosition, notifies the hosting ReportActivity, and then redraws every row. The
 * last row is special: it shows an extra image, and tapping it calls showDialogs instead of
 * setCurrentContent. The adapter's context must be a ReportActivity, or the cast fails.
 */
package com.fendaria.lovepettalk.mvp.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.mvp.ui.mine.ReportActivity;

import java.util.List;

public class ReportAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * A value of -1 means nothing is selected, so no row is highlighted at first.
     */
    private int selectedPosition = -1;

    public ReportAdapter(List<String> data) {
        super(R.layout.activity_report_item, data);
    }

    private void onItemSelected(String item, View viewItem) {
        selectedPosition = getItemPosition(item);
        if (getItemPosition(item) == getData().size() - 1) {
            ((ReportActivity) getContext()).showDialogs(selectedPosition);
        } else {
            ((ReportActivity) getContext()).setCurrentContent(item, selectedPosition);
        }

        // A full refresh is needed so the row that was selected before loses its highlight.
        notifyDataSetChanged();

    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        TextView tvContont = helper.getView(R.id.textView);
        helper.setText(R.id.textView, item);
        helper.getView(R.id.image).setVisibility(getItemPosition(item) == getData().size() - 1 ? View.VISIBLE : View.GONE);
        tvContont.setTextColor(getContext().getResources().getColor(selectedPosition == getItemPosition(item) ? R.color.color_orange_ff8840 : R.color.color_4F5466));
        tvContont.setTypeface(selectedPosition == getItemPosition(item) ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.DEFAULT);
        // The listener sits on the text view, so only taps on the text select a row.
        tvContont.setOnClickListener((view) -> {
            onItemSelected(item, view);
        });
    }


}
