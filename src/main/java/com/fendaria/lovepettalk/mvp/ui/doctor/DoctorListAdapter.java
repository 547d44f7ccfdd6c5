/*
 * Binds each doctor entry to a list row with name, level, avatar, practice number, a video tag and
 * a specialty line, plus a checkbox that appears only in edit mode. Two flags change how rows
 * bind. editMode shows the checkboxes and rebinds every row. searchMode takes the specialty text
 * and number from the pipe-separated doctorLabels and doctorNumber fields instead of the label
 * list and doctorCode. Checkbox taps go to a registered CheckListener with the row position, and
 * the adapter never writes the checked state back into the bean.
 */
package com.fendaria.lovepettalk.mvp.ui.doctor;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.DoctorListBean;
import com.fendaria.lovepettalk.bean.LabelBean;
import com.fendaria.lovepettalk.utils.PetCommonUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 医生列表适配器
 */
public class DoctorListAdapter extends BaseQuickAdapter<DoctorListBean, BaseViewHolder> {
    /**
     * When true, each row shows its checkbox, ticked from the bean's own checked flag.
     */
    private boolean editMode = false;
    /**
     * When true, convert overwrites the specialty and number views with the search-result fields
     * after the normal binding.
     */
    private boolean searchMode = false;
    /**
     * May stay null; checkbox taps are then ignored.
     */
    private CheckListener checkListener;

    /**
     * Every row uses the doctor_list_item layout.
     */
    public DoctorListAdapter(@Nullable List<DoctorListBean> data) {
        super(R.layout.doctor_list_item, data);
    }

    /**
     * Visibility is set explicitly in both branches of each check because row views are recycled
     * and would otherwise keep another doctor's state.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable DoctorListBean bean) {
        CheckBox checkBox = helper.itemView.findViewById(R.id.checkbox);
        ImageView videoTag = helper.itemView.findViewById(R.id.iv_tag_video);
        //编辑模式显示勾选框
        if (editMode) {
            checkBox.setVisibility(View.VISIBLE);
            // The box mirrors the bean only when it is bound; later taps change the view and
            // notify the listener but do not update the bean.
            checkBox.setChecked(bean.isChecked());
        } else {
            checkBox.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind, so a recycled checkbox always reports for the
        // bean it currently shows.
        checkBox.setOnClickListener(v -> onCheckBoxClick(checkBox, bean, v));

        //是否支持视频
        if (bean.getVideoEnabled() == 1) {
            // Only the value 1 shows the video tag; any other value hides it.
            videoTag.setVisibility(View.VISIBLE);
        } else {
            videoTag.setVisibility(View.GONE);
        }

        View lineView = helper.getView(R.id.line_view);
        // The divider above a row is hidden only for the first item, so the list does not start
        // with a line.
        lineView.setVisibility(getItemPosition(bean) == 0 ? View.GONE : View.VISIBLE);

        TextView doctorNameTv = helper.getView(R.id.tv_name);
        PetCommonUtil.setTextBold(doctorNameTv);
        helper.setText(R.id.tv_name, bean.getDoctorName());
        helper.setText(R.id.tv_grade, bean.getDoctorLevelName());
        //加载头像
        GlideUtils.loadImageDefaultView("" + PetCommonUtil.processImgStr(bean.getHeadImageUrl()), helper.<ImageView>getView(R.id.riv_avatar), R.mipmap.ic_default_list3);

        TextView doctorCodeTv = helper.getView(R.id.doctor_number);
        // A null or empty code hides the number line completely rather than showing an empty
        // prefix.
        if (TextUtils.isEmpty(bean.getDoctorCode())) {
            //空的
            doctorCodeTv.setVisibility(View.GONE);
        } else {
            doctorCodeTv.setVisibility(View.VISIBLE);
            doctorCodeTv.setText("执业兽医编号：" + bean.getDoctorCode());
        }

        TextView expertTv = helper.getView(R.id.expert_tv);
        List<LabelBean> labels = bean.getDoctorLabelList();
        if (EmptyUtils.isNotEmpty(labels)) {
            // Each label is followed by a separator, and the last one is cut off below. For
            // example, labels A and B build "擅长：A、B、", which is shown as "擅长：A、B".
            StringBuilder stringBuilder = new StringBuilder("擅长：");
            for (LabelBean label : labels) {
                stringBuilder.append(label.getLabelName()).
                        append("、");
            }
            expertTv.setVisibility(View.VISIBLE);
            expertTv.setText(stringBuilder.subSequence(0, stringBuilder.length() - 1));
        } else {
            expertTv.setVisibility(View.GONE);
        }

        // This runs after the normal binding, so in search mode it decides the final text and
        // visibility of both views.
        if (searchMode) {
            if (TextUtils.isEmpty(bean.getDoctorLabels())) {
                //空的
                expertTv.setVisibility(View.GONE);
            } else {
                expertTv.setVisibility(View.VISIBLE);
                // Pipes become the list separator, e.g. "A|B" shows as "擅长：A、B".
                expertTv.setText("擅长：" + bean.getDoctorLabels().replaceAll("\\|", "、"));
            }

            if (TextUtils.isEmpty(bean.getDoctorNumber())) {
                //空的
                doctorCodeTv.setVisibility(View.GONE);
            } else {
                doctorCodeTv.setVisibility(View.VISIBLE);
                doctorCodeTv.setText("执业兽医编号：" + bean.getDoctorNumber());
            }
        }
    }

    /**
     * The checkbox has already toggled when its click listener runs, so isChecked() is the new
     * state.
     */
    private void onCheckBoxClick(CheckBox checkBox, DoctorListBean item, View v) {
        if (checkListener != null) {
            // The position is looked up from the bean at click time, not captured at bind time, so
            // it stays correct after items move.
            checkListener.onCheck(checkBox.isChecked(), getItemPosition(item));
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * Rebinds every row so checkboxes appear or disappear at once.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * No refresh is triggered here, so only rows bound after this call use the new mode.
     */
    public void setIsSearch(boolean isSearch) {
        this.searchMode = isSearch;
    }

    /**
     * Receives the checkbox's state after the tap and the row's adapter position.
     */
    public interface CheckListener {
        void onCheck(boolean isChecked, int position);
    }
}
