/*
 * Binds each doctor card: photo, name, level, practice number, specialty labels and an inquiry
 * button. isExclusive equal to 1 switches the button and the card background to the exclusive
 * style with the "专属客服" label; any other value gives the white "向Ta咨询" style. The practice-number
 * row hides when the number is empty, and the specialty row hides when the label list is empty.
 */
package com.fendaria.lovepettalk.mvp.ui.video.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.LongVideoDetailBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LongVideoDoctorAdapter extends BaseQuickAdapter<LongVideoDetailBean.DoctorListBean, BaseViewHolder> {

    public LongVideoDoctorAdapter(@Nullable List<LongVideoDetailBean.DoctorListBean> data) {
        super(R.layout.item_recycle_long_video_doctor, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable LongVideoDetailBean.DoctorListBean item) {
        if (item == null) {
            return;
        }
        // Hidden for an empty number, although its text is still set with the prefix at the end of
        // convert.
        helper.getView(R.id.tv_doctor_number).setVisibility(TextUtils.isEmpty(item.getPracticeNumber()) ? View.GONE : View.VISIBLE);

        TextView inquiryView = helper.getView(R.id.tv_inquiry);
        // Only exactly 1 counts as exclusive; 0 or any other value gets the normal style.
        if (item.getIsExclusive() == 1) {
            //专属客服
            inquiryView.setTextColor(getContext().getResources().getColor(R.color.color_FFD29D));
            inquiryView.setBackgroundResource(R.drawable.symptom_recom_dector_bg);
            inquiryView.setText("专属客服");
        } else {
            //向ta咨询
            inquiryView.setTextColor(getContext().getResources().getColor(R.color.white));
            inquiryView.setBackgroundResource(R.drawable.hi_video_btn_bg);
            inquiryView.setText("向Ta咨询");
        }
        GlideUtils.loadImageDefaultView(item.getImage(), (ImageView) helper.getView(R.id.rv_doctor), R.mipmap.ic_default_list3);

        helper.getView(R.id.constraintLayout).setBackgroundResource(item.getIsExclusive() == 1 ? R.drawable.long_video_dector_only_item_bg : R.drawable.long_video_dector_item_bg);

        TextView doctorLevels = helper.getView(R.id.tv_doctor_level_list);
        if (!item.getDoctorLabelList().isEmpty()) {
            doctorLevels.setVisibility(View.VISIBLE);
            // Each label is followed by "、". Example: labels "Cats" and "Dogs" build
            // "擅长：Cats、Dogs、", and dropping the last character gives "擅长：Cats、Dogs".
            StringBuilder levels = new StringBuilder();
            levels.append("擅长：");
            for (LongVideoDetailBean.DoctorLabelListBean bean : item.getDoctorLabelList()) {
                levels.append(bean.getLabelName()).append("、");
            }

            // The list is non-empty here, so at least one separator was appended and removing one
            // character drops exactly that separator.
            doctorLevels.setText(levels.toString().substring(0, levels.length() - 1));
        } else {
            doctorLevels.setVisibility(View.GONE);
        }

        // The inquiry label is set again with the same choice as above, so both places agree.
        helper.setText(R.id.tv_doctor_name, item.getName())
                .setText(R.id.tv_doctor_level, item.getDoctorLevel())
                .setText(R.id.tv_doctor_number, "执业兽医编号：" + item.getPracticeNumber())
                .setText(R.id.tv_inquiry, item.getIsExclusive() == 1 ? "专属客服" : "向Ta咨询");
    }

}
