/*
 * Shows each doctor label entry's name in one text row. item is dereferenced directly, so entries
 * must be non-null.
 */
package com.fendaria.lovepettalk.mvp.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.DoctorDetailBean;

import java.util.List;

public class DoctorLabelAdapter extends BaseQuickAdapter<DoctorDetailBean.DoctorLabelList, BaseViewHolder> {
    public DoctorLabelAdapter(List<DoctorDetailBean.DoctorLabelList> data) {
        super(R.layout.recycle_item_list_doctor_label, data);
    }

    @Override
    public void convert(BaseViewHolder holder, DoctorDetailBean.DoctorLabelList item) {
        TextView labelName = holder.getView(R.id.tv_label);
        labelName.setText(item.getLabelName());
    }


}
