/*
 * Shows each inquiry question's content text in one row. A null entry is skipped and leaves
 * whatever text the recycled row already had.
 */
package com.fendaria.lovepettalk.mvp.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.InquiryQuestionBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class InquiryQuestionAdapter extends BaseQuickAdapter<InquiryQuestionBean, BaseViewHolder> {
    public InquiryQuestionAdapter(List<InquiryQuestionBean> data) {
        super(R.layout.recycle_item_inquiry_question, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @Nullable InquiryQuestionBean item) {
        if (item != null) {
            TextView tv_question = holder.getView(R.id.tv_question);
            tv_question.setText(item.getContent());
        }

    }
}
