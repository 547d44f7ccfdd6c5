/*
 * Shows a doctor-advice chat message: the doctor's avatar, the diagnosis with a 诊断： prefix, the
 * advice text, and an optional time label. Messages whose attachment is not a
 * DoctorAdviceAttachment leave the row as it was.
 */
package com.fendaria.lovepettalk.mvp.ui.chat.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.mvp.ui.chat.messageHelper.WordChatHelper;
import com.fendaria.lovepettalk.mvp.ui.chat.msg.DoctorAdviceAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @description:医生建议
 */
public class ChatDoctorAdviceItemProvider extends BaseItemProvider<IMMessage> {

  @Override
  public int getItemViewType() {
    // Returns the value 7, which the multi-type adapter uses to send doctor-advice messages to
    // this provider.
    return 7;
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_chat_doctor_advice;
  }

  @Override
  public void convert(@NotNull BaseViewHolder helper, @Nullable IMMessage data) {
    // A null message or another attachment type returns early, so the recycled row keeps whatever
    // it showed before.
    if (data == null || !(data.getAttachment() instanceof DoctorAdviceAttachment)) {
      return;
    }
    DoctorAdviceAttachment attachment = (DoctorAdviceAttachment) data.getAttachment();
    ImageView iv_doctor = helper.getView(R.id.iv_doctor);

    // The avatar URL is taken from the session's team extension data. Both placeholders are the
    // default head image.
    String headImg = WordChatHelper.getAvatarFromTeamExt(getContext(), data.getSessionId());
    GlideUtils.loadImageViewLoading(
        headImg, iv_doctor, R.mipmap.icon_default_head, R.mipmap.icon_default_head);
    helper.setText(R.id.tv_inquiry_result, "诊断：" + attachment.getInquiryResult());
    helper.setText(R.id.tv_advice, attachment.getInquiryAdvice());

    // Without an attached adapter there is no list to place the message in, so the time label is
    // not updated.
    if (getAdapter() == null) {
      return;
    }
    // lastIndexOf finds this message's position in the adapter's list so formatTime can judge it
    // against its neighbours. An empty result hides the label.
    String time = WordChatHelper.formatTime(getAdapter().getData(),getAdapter().getData().lastIndexOf(data));
    TextView tvTime = helper.getView(R.id.tv_time);
    if (!EmptyUtils.isEmpty(time)) {
      tvTime.setVisibility(View.VISIBLE);
      tvTime.setText(time);
    } else {
      tvTime.setVisibility(View.GONE);
    }
  }
}
