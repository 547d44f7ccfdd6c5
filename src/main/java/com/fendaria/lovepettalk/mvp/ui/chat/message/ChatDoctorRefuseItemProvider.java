/*
 * Shows a doctor-refusal chat message: the refusal reason with a 理由： prefix, the doctor's avatar
 * from the session's team extension, and an optional time label. Messages without a
 * DoctorRefuseAttachment are skipped.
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
import com.fendaria.lovepettalk.mvp.ui.chat.msg.DoctorRefuseAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @description:医生拒绝
 */
public class ChatDoctorRefuseItemProvider extends BaseItemProvider<IMMessage> {

  @Override
  public int getItemViewType() {
    // Returns the value 6, which the multi-type adapter uses to send refusal messages to this
    // provider.
    return 6;
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_chat_doctor_refuse;
  }

  @Override
  public void convert(@NotNull BaseViewHolder helper, @Nullable IMMessage data) {
    // A null message or another attachment type returns before any view is touched.
    if (data == null || !(data.getAttachment() instanceof DoctorRefuseAttachment)) {
      return;
    }
    DoctorRefuseAttachment attachment = (DoctorRefuseAttachment) data.getAttachment();
    TextView tv_refuse_reason = helper.getView(R.id.tv_refuse_reason);
    // Concatenation turns a null reason into the text "null" after the prefix.
    tv_refuse_reason.setText("理由：" + attachment.getRefuseReason());

    ImageView iv_doctor = helper.getView(R.id.iv_doctor);
    String headImg = WordChatHelper.getAvatarFromTeamExt(getContext(), data.getSessionId());
    GlideUtils.loadImageViewLoading(
        headImg, iv_doctor, R.mipmap.icon_default_head, R.mipmap.icon_default_head);

    // Without an adapter no position can be found, so the time label keeps its previous state.
    if (getAdapter() == null) {
      return;
    }
    // The position comes from lastIndexOf, so for equal messages the last match decides the time
    // shown. An empty time hides the label.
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
