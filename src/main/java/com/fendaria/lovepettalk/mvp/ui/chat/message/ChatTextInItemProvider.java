/*
 * Draws a received text message with the sender avatar, the content and a time tip, and offers a
 * long-press popup to copy or report the text. convert binds the content and sets the long-press
 * listener. showMenu reads where the bubble sits on screen, and showPopupWindow chooses whether
 * the popup goes above the bubble, below it or in the middle of the screen, then wires the copy
 * and report buttons. The popup appears only after setTeamExtBean has supplied a non-null value.
 */
package com.fendaria.lovepettalk.mvp.ui.chat.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lib.utils.immersion.StatusBarUtil;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.mvp.ui.chat.messageHelper.TeamExtBean;
import com.fendaria.lovepettalk.mvp.ui.chat.messageHelper.WordChatHelper;
import com.fendaria.lovepettalk.mvp.ui.chat.msg.TextAttachment;
import com.fendaria.lovepettalk.mvp.ui.mine.ReportActivity;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * description : 文本消息 接收方
 * <p>
 */
public class ChatTextInItemProvider extends BaseItemProvider<IMMessage> {
    private TeamExtBean teamExtBean;
    public String TAG = "ChatTextInItemProvider";

    /**
     * With no team data this returns false and leaves the long press unconsumed. Otherwise it
     * passes the bubble's screen position on and consumes the press.
     */
    private boolean showMenu(View view) {
        if (teamExtBean == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        showPopupWindow(view, location);
        return true;
    }


    /**
     * 复制文字消息
     */
    private void copyText(String text, PopupWindow popupWindow, View view) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);

        // When the clipboard service is unavailable, a failure toast is shown and the popup stays
        // open.
        if (cm == null) {
            ToastUtils.showShort("复制失败");
            return;
        }
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText(null, text);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        ToastUtils.showShort("复制成功");
        popupWindow.dismiss();
    }


    /**
     * 举报文字
     */
    private void reportText(String content, PopupWindow popupWindow, View view) {
        // Opens the report screen with the text and a source value of IM, then closes the menu.
        Intent intent = new Intent(getContext(), ReportActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("from", "IM");
        getContext().startActivity(intent);

        popupWindow.dismiss();
    }

    /**
     * 显示菜单
     *
     * @param location
     */
    private void showPopupWindow(View view, int[] location) {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
        // 一个自定义的布局，作为显示的内容
        View inflate = View.inflate(getContext(), R.layout.message_popup_window, null);
        ImageView ivPoint = inflate.findViewById(R.id.image);

        // The long-pressed view is the content TextView bound in convert, so the text copied or
        // reported is what the bubble shows at press time.
        String content = ((TextView) view).getText().toString();
        TextView tvCopy = inflate.findViewById(R.id.copy);
        TextView tvReport = inflate.findViewById(R.id.report);

        // topHeight is the status bar plus 44dp; the room above the bubble is measured from there.
        int topHeight = statusBarHeight + SizeUtils.dp2px(44);

        int popHeight = SizeUtils.dp2px(140);
        int popWidth = SizeUtils.dp2px(55);

        // A bubble counts as big when it is wider than half the screen minus 76dp; on a 1080px
        // screen at 3x density that is 540 - 228 = 312px. Big bubbles get a centred arrow and
        // popup, and small ones a left-aligned arrow.
        boolean isBigMessage = false;
        int screenWidth = ScreenUtils.getScreenWidth();
        if (view.getMeasuredWidth() > screenWidth / 2 - SizeUtils.dp2px(76)) {
            isBigMessage = true;
        }
        final PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        ConstraintLayout.LayoutParams copyParams = (ConstraintLayout.LayoutParams) tvCopy.getLayoutParams();
        ConstraintLayout.LayoutParams reportParams = (ConstraintLayout.LayoutParams) tvReport.getLayoutParams();
        // Both button margins follow the same above-or-below test as the placement: 14dp when the
        // popup is shown above, 21dp otherwise.
        copyParams.topMargin = SizeUtils.dp2px((location[1] - topHeight) > popWidth ? 14 : 21);
        reportParams.topMargin = SizeUtils.dp2px((location[1] - topHeight) > popWidth ? 14 : 21);

        tvCopy.setLayoutParams(copyParams);
        tvReport.setLayoutParams(reportParams);

        int xOff = 0;
        // Example at 3x density with a 72px status bar: topHeight is 72 + 132 = 204 and popWidth
        // is 165. A bubble whose top is at y = 400 leaves 196px of room, so the popup goes above
        // it at y = 400 - 165 - 18 = 217.
        if ((location[1] - topHeight) > popWidth) {
            ivPoint.setImageResource(isBigMessage ? R.mipmap.message_popoup_top_center : R.mipmap.message_popoup_top_left);
            int popX = SizeUtils.dp2px(76) + view.getMeasuredWidth() / 2 - popHeight / 2;
            xOff = isBigMessage ? popX : SizeUtils.dp2px(76);
            // 在控件上方显示
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, xOff, location[1] - popWidth - SizeUtils.dp2px(6));
        } else {
            int height = view.getMeasuredHeight();
            int screenHeight = ScreenUtils.getScreenHeight();
            ivPoint.setImageResource(isBigMessage ? R.mipmap.message_popoup_bottom_center : R.mipmap.message_popoup_bottom_left);
            int statusHeight = 0;
            // Takes the absolute bubble top, so a bubble scrolled partly above the screen still
            // gives a positive offset.
            if (location[1] > 0) {
                statusHeight = location[1];
            } else {
                int abs = Math.abs(location[1]);
                statusHeight = abs;
            }
            int h = screenHeight + statusHeight;
            int popX = SizeUtils.dp2px(76) + view.getMeasuredWidth() / 2 - popHeight / 2;
            xOff = isBigMessage ? view.getMeasuredWidth() / 2 - popHeight / 2 : 0;
            int yOff = SizeUtils.dp2px(4);
            // If the bubble is taller than the screen height plus that offset minus 80dp, the
            // popup is centred vertically at popX. Otherwise it drops down under the bubble, moved
            // toward the bubble's centre only for big messages.
            if (h - SizeUtils.dp2px(80) < height) {
                // 屏幕中部显示
                popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, popX, (screenHeight - popWidth) / 2);
            } else {
                // 控件下方显示
                popupWindow.showAsDropDown(view, xOff, yOff);
            }
        }

        // Each listener captures the text read when the popup opened and this popup, so each
        // action dismisses its own popup.
        tvCopy.setOnClickListener(v -> {
            copyText(content, popupWindow, v);
        });

        tvReport.setOnClickListener(v -> {
            reportText(content, popupWindow, v);
        });
    }

    public void setTeamExtBean(TeamExtBean teamExtBean) {
        this.teamExtBean = teamExtBean;
    }

    @Override
    public int getItemViewType() {
        // Must match the 0 that ChatProviderAdapter returns for a received type 3 custom message.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_text_in;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable IMMessage imMessage) {
        if (imMessage == null) {
            LogUtils.d(TAG, "imMessage 为空");
            return;
        }
        if (!(imMessage.getAttachment() instanceof TextAttachment)) {

            LogUtils.e(TAG, " ChatTextInItemProvider 数据解析异常");
            return;
        }
        TextAttachment attachment = (TextAttachment) imMessage.getAttachment();
        String avatar = WordChatHelper.getAvatarFromTeamExt(getContext(), imMessage.getSessionId());
        GlideUtils.loadImageViewLoading(avatar, (ImageView) helper.getView(R.id.iv_doctor),
                R.mipmap.icon_default_head, R.mipmap.icon_default_head);
        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(attachment.getContent());
        // A new listener is set on each bind, so a recycled view reports the current message's
        // text.
        tvContent.setOnLongClickListener(v -> {
            return showMenu(v);
        });

        if (getAdapter() == null) return;
        // The time label shows only when formatTime returns a non-empty tip for this message's
        // position, found with lastIndexOf.
        String timeTip = WordChatHelper.formatTime(getAdapter().getData(), getAdapter().getData().lastIndexOf(imMessage));
        TextView tvTime = helper.getView(R.id.tv_time);
        if (!EmptyUtils.isEmpty(timeTip)) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(timeTip);
        } else {
            tvTime.setVisibility(View.GONE);
        }
    }


}
