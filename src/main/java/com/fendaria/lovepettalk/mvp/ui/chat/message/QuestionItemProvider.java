/*
 * Binds a questionnaire card message under view type 13 with the item_question_car layout, taking
 * its data from a QuestionCardAttachment. The card shows one line of pet name, class, gender and
 * age joined with "|", a symptom description, and the doctor's name, licence number and picture. A
 * timestamp is computed by WordChatHelper from the message's index in the adapter list.
 */
package com.fendaria.lovepettalk.mvp.ui.chat.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.mvp.ui.chat.messageHelper.WordChatHelper;
import com.fendaria.lovepettalk.mvp.ui.chat.msg.QuestionCardAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * description：问卷
 */

public class QuestionItemProvider extends BaseItemProvider<IMMessage> {

    /**
     * Log lines from this provider appear under the tag held here, which differs from the class's
     * own name.
     */
    public String TAG = "ChatPetInfoItemProvider";

    @Override
    public int getItemViewType() {
        return 13;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_question_car;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable IMMessage imMessage) {
        if (imMessage == null) {
            LogUtils.d(TAG, "imMessage 为空");
            return;
        }
        if (!(imMessage.getAttachment() instanceof QuestionCardAttachment)) {
            LogUtils.e(TAG, " QuestionCardAttachment 数据解析异常");
            return;
        }
        QuestionCardAttachment questionCardAttachment = ((QuestionCardAttachment) imMessage.getAttachment());
        TextView petInfoView = helper.getView(R.id.petInfoView);
        // The fields are joined by plain concatenation, so any null getter shows as the word null
        // in its slot, for example "name|class|gender|null" when the age is missing.
        petInfoView.setText(questionCardAttachment.getPetName() + "|" + questionCardAttachment.getClassName() + "|" + questionCardAttachment.getGender() + "|" + questionCardAttachment.getAge());

        TextView illInfoView = helper.getView(R.id.illInfoView);
        illInfoView.setText("症状描述：" + questionCardAttachment.getDescription());
        // setGone hides the number view when the doctor number is null or empty; its text is still
        // written, so a "null" suffix only ever lands in a hidden view.
        helper.setText(R.id.doctorNameView, questionCardAttachment.getDoctorName())
                .setGone(R.id.doctorNumView, TextUtils.isEmpty(questionCardAttachment.getDoctorNumber()))
                .setText(R.id.doctorNumView, "执业兽医编号：" + questionCardAttachment.getDoctorNumber());
        // ic_default_list3 is used both while the doctor picture loads and when loading fails.
        GlideUtils.loadImageViewLoading(questionCardAttachment.getDoctorImg(), (ImageView) helper.getView(R.id.doctorImg), R.mipmap.ic_default_list3, R.mipmap.ic_default_list3);

        // This call reads getAdapter() without a null check, so the provider must be attached to
        // an adapter whenever convert runs; an empty label hides the time view.
        String timeStr = WordChatHelper.formatTime(getAdapter().getData(), getAdapter().getData().lastIndexOf(imMessage));
        //设置时间
        TextView tvTime = helper.getView(R.id.tv_time);
        if (!EmptyUtils.isEmpty(timeStr)) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(timeStr);
        } else {
            tvTime.setVisibility(View.GONE);
        }
    }


}
