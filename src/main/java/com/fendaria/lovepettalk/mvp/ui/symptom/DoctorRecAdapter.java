/*
 * Binds recommended-doctor rows that show an avatar, name, grade, an optional practice number, a
 * joined list of skill labels, and a consult button. The button's colour and text depend on
 * whether the doctor is exclusive. A divider is hidden on the first row. The name's top margin
 * shifts depending on whether the practice-number line is shown.
 */
package com.fendaria.lovepettalk.mvp.ui.symptom;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.DoctorRecListBean;
import com.fendaria.lovepettalk.bean.LabelBean;
import com.fendaria.lovepettalk.utils.PetCommonUtil;

import java.util.List;

public class DoctorRecAdapter extends BaseQuickAdapter<DoctorRecListBean, BaseViewHolder> {

    public static int TYPE_WHITE = 0;
    public static int TYPE_SHAPE = 1;
    /**
     * Starts at 0, which equals TYPE_WHITE, until setUiType is called.
     */
    private int uiType;

    public DoctorRecAdapter(List<DoctorRecListBean> data) {
        super(R.layout.item_recom_doctor, data);
    }

    /**
     * Returns the adapter so the call can be chained onto the constructor.
     */
    public DoctorRecAdapter setUiType(int type) {
        uiType = type;
        return this;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseViewHolder helper, DoctorRecListBean item) {
        // The rounded white background is applied only in TYPE_SHAPE mode; in other modes the
        // layout's own background is kept.
        if (uiType == TYPE_SHAPE) {
            helper.getView(R.id.rl_root).setBackgroundResource(R.drawable.shape_white_rect_12r);
        }
        TextView tvT0 = helper.getView(R.id.t0_inquiry);
        // Only the value 1 gets the exclusive-service styling; every other value gets the default
        // consult button.
        if (item.isExclusive == 1) {
            tvT0.setTextColor(getContext().getResources().getColor(R.color.color_FFD29D));
            tvT0.setBackgroundResource(R.drawable.symptom_recom_dector_bg);
            tvT0.setText("专属客服");
        } else {
            tvT0.setTextColor(getContext().getResources().getColor(R.color.white));
            tvT0.setBackgroundResource(R.drawable.hi_video_btn_bg);
            tvT0.setText("向Ta咨询");
        }
        GlideUtils.loadImageDefaultView("" + PetCommonUtil.processImgStr(item.headImageUrl), (ImageView) helper.getView(R.id.riv_avatar), R.mipmap.ic_default_list3);
        // The divider above a row is hidden only for the item at position 0.
        helper.getView(R.id.line_view).setVisibility(getItemPosition(item) == 0 ? View.GONE : View.VISIBLE);
        //判断顺延
        TextView tvName = helper.getView(R.id.tv_name);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvName.getLayoutParams();
        // With no practice number, that line is hidden below. The name then moves down to 31dp
        // instead of 25dp to fill the gap.
        int topValue = TextUtils.isEmpty(item.practiceNumber) ? 31 : 25;
        params.topMargin = SizeUtils.dp2px(topValue);
        tvName.setLayoutParams(params);
        helper.setText(R.id.tv_name, item.doctorName);
        helper.setText(R.id.tv_grade, item.doctorLevelName);
        // Fake bold draws the name heavier without needing a bold typeface.
        tvName.getPaint().setFakeBoldText(true);
        //执业兽医编号
        TextView tvNo = helper.getView(R.id.doctor_number);
        if (TextUtils.isEmpty(item.practiceNumber)) {
            tvNo.setVisibility(View.GONE);
        } else {
            tvNo.setVisibility(View.VISIBLE);
            tvNo.setText("执业兽医编号：" + item.practiceNumber);
        }

        TextView tvLabels = helper.getView(R.id.expert_tv);
        List<LabelBean> data = item.doctorLabelList;
        StringBuilder sb = new StringBuilder();
        sb.append("擅长：");
        if (EmptyUtils.isNotEmpty(data)) {
            // Each label is followed by "、". For labels A and B this gives "擅长：A、B、".
            for (LabelBean label : data) {
                sb.append(label.getLabelName()).append("、");
            }
            tvLabels.setVisibility(View.VISIBLE);
            // Removing the last character drops the trailing separator, so the text becomes
            // "擅长：A、B".
            tvLabels.setText(sb.subSequence(0, sb.length() - 1));
        } else {
            // With no labels, the whole skills line is hidden rather than showing the bare prefix.
            tvLabels.setVisibility(View.GONE);
        }
    }
}
