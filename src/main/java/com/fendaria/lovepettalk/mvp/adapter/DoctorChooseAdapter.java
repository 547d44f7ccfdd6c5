/*
 * Lists doctors for single selection and binds each row's photo, name, level name, formatted
 * text-image price and a horizontal strip of labels. selectedPosition holds the chosen adapter
 * position, or -1 for none. setSelectedPosition refreshes the old and new rows so that convert
 * redraws their check marks. Each bind builds a fresh LabelListAdapter for the row's nested list.
 */
package com.fendaria.lovepettalk.mvp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.DigitUtil;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.DoctorChooseBean;
import com.fendaria.lovepettalk.bean.LabelBean;
import com.fendaria.lovepettalk.widget.PriceView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DoctorChooseAdapter extends BaseQuickAdapter<DoctorChooseBean, BaseViewHolder> {
    private List<DoctorChooseBean> doctors;
    /**
     * -1 means nothing is chosen, since it matches no adapter position.
     */
    private int selectedPosition = -1;

    public DoctorChooseAdapter(List<DoctorChooseBean> doctors) {
        super(R.layout.recycle_item_doctor_choose, doctors);
        this.doctors = doctors;
    }

    /**
     * Both rows are notified before the field changes, but they rebind later and read the new
     * value. For example, going from 2 to 5 redraws row 2 unchecked and row 5 checked. Passing -1
     * only stores -1 and refreshes no row.
     */
    public void setSelectedPosition(int selectedPosition) {
        if (selectedPosition != -1) {
            notifyItemChanged(this.selectedPosition);
            notifyItemChanged(selectedPosition);
        }
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @Nullable DoctorChooseBean doctor) {
        if (doctor == null) {
            return;
        }

        ImageView iv_is_selected = holder.getView(R.id.iv_is_selected);
        // The comparison uses the adapter position, not the doctor, so the check mark stays on an
        // index if rows are inserted or removed.
        if (holder.getAdapterPosition() == selectedPosition) {
            iv_is_selected.setBackgroundResource(R.mipmap.checked);
        } else {
            iv_is_selected.setBackgroundResource(R.mipmap.uncheck);
        }

        ImageView iv_doctor_photo = holder.getView(R.id.iv_doctor_photo);
        GlideUtils.loadCircleImageViewLoading(doctor.getHeadImageUrl(), iv_doctor_photo, R.mipmap.icon_default_head, R.mipmap.icon_default_head);

        TextView tv_doctor_name = holder.getView(R.id.tv_doctor_name);
        tv_doctor_name.setText(doctor.getDoctorName());

        TextView tv_doctor_title = holder.getView(R.id.tv_doctor_title);
        tv_doctor_title.setText(doctor.getDoctorLevelName());
        PriceView tv_price = holder.getView(R.id.tv_price);

        // DigitUtil formats the price before it goes into the PriceView.
        tv_price.setText(DigitUtil.formatMoney(doctor.getTextimagePrice()));

        RecyclerView recycler_label = holder.getView(R.id.recycler_label);
        List<LabelBean> doctorLabelList = doctor.getDoctorLabelList();
        // A new adapter and layout manager are attached on every bind, so a recycled row's nested
        // list always shows the labels of the doctor now bound.
        LabelListAdapter labelListAdapter = new LabelListAdapter(doctorLabelList);
        recycler_label.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recycler_label.setAdapter(labelListAdapter);
    }
}
