/*
 * Shows a floating, undimmed notice with a doctor's avatar, name and message text taken from a
 * TeamExtBean. Tapping the body opens MessageChatActivity for the bean's order id, the close icon
 * dismisses the dialog, and every setMsg call also schedules an automatic dismissal 3000 ms later.
 * The bean and context come only from the two-argument constructor; the no-argument one leaves
 * both null, so nothing is filled in and taps on the body do nothing.
 */
package com.fendaria.lovepettalk.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lib.widget.dialog.dialogfragment.BaseDialogFragment;
import com.fendaria.lib.widget.dialog.dialogfragment.BottomDialogFragment;
import com.fendaria.lib.widget.dialog.dialogfragment.ViewHolder;
import com.fendaria.lib.widget.roundview.RoundImageView;
import com.fendaria.lib.widget.textview.MediumBoldTextView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.mvp.ui.chat.MessageChatActivity;
import com.fendaria.lovepettalk.mvp.ui.chat.messageHelper.TeamExtBean;

/**
 * 悬浮消息通知
 *
 */
public class NoticeDialogFragment extends BottomDialogFragment {
    private TeamExtBean teamExt;
    /**
     * Set together with teamExt, so the tap handler only uses it when it was supplied.
     */
    private Context context;

    private RoundImageView avatarView;
    private MediumBoldTextView nameView;
    private TextView contentView;

    public NoticeDialogFragment() {

    }

    public NoticeDialogFragment(Context context, TeamExtBean teamExt) {
        this.teamExt = teamExt;
        this.context = context;

        // Outside taps do not close it; isCancelable and isCancel below also return false, leaving
        // the close icon, the chat tap and the timer as the ways out.
        setCancelOutside(false);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.view_suspend_inqury_noitce;
    }

    private void onCloseClick(View v) {
        if (getDialog() != null && getDialog().isShowing()) {
            getDialog().dismiss();
        }
    }

    private View.OnClickListener clickListener = v -> {
        onToPageClick(v);
    };

    private void onToPageClick(View v) {
        if (teamExt != null) {
            Intent intent = new Intent(context, MessageChatActivity.class);
            intent.putExtra("key_order_id", teamExt.getOrderId());
            context.startActivity(intent);
            dismissDialog();
        }

    }

    @Override
    public void convertView(ViewHolder holder, BaseDialogFragment dialog) {
        super.convertView(holder, dialog);

        avatarView = holder.getView(R.id.riv_head);
        nameView = holder.getView(R.id.tv_name);
        contentView = holder.getView(R.id.tv_content);
        holder.getView(R.id.toPageButton).setOnClickListener(clickListener);
        holder.getView(R.id.msgCloseImg).setOnClickListener(this::onCloseClick);

        setMsg();
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    @Override
    public int getWidth() {
        // Screen width minus 10 dp on each side, e.g. 1080 px at density 3 gives 1080 - 60 = 1020
        // px.
        return ScreenUtils.getScreenWidth() - SizeUtils.dp2px(10 * 2);
    }

    @Override
    public void onStart() {
        super.onStart();

        setDimAmount(0);//背景透明度
    }

    public void setMsg() {
        setMsg(teamExt);
    }

    public void setMsg(TeamExtBean ext) {
        // A null bean leaves the views as inflated but still arms the timer.
        if (ext != null) {
            nameView.setText(ext.getDoctorName());
            contentView.setText(ext.getMsgContent());
            GlideUtils.loadCircleImageViewLoading(ext.getDoctorImg(), avatarView, R.mipmap.icon_default_head, R.mipmap.icon_default_head);
        }

        // 弹窗显示3s后自动退出
        new Handler().postDelayed(() -> dismissAfterDelay(), 3000);
    }

    /**
     * 弹窗显示3s后自动退出
     */
    private void dismissAfterDelay() {
        dismissDialog();
    }

}
