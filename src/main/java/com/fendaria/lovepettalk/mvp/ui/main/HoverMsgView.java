/*
 * Shows a floating message card with an avatar, a name and text. setMsg fills the card, plays the
 * enter animation and schedules hide() after 3000 ms through a shared Handler. A release touch on
 * the root hides the card at once and, when a message is set, opens MessageChatActivity for that
 * message's order id. Both constructors inflate the same layout and bind its views.
 */
package com.fendaria.lovepettalk.mvp.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.coorchice.library.SuperTextView;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lib.utils.ViewUtils;
import com.fendaria.lib.widget.roundview.RoundImageView;
import com.fendaria.lib.widget.textview.MediumBoldTextView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.mvp.ui.chat.MessageChatActivity;
import com.fendaria.lovepettalk.mvp.ui.chat.messageHelper.TeamExtBean;

/**
 * 问诊公告
 */
public class HoverMsgView extends FrameLayout {

    @BindView(R.id.riv_head)
    public RoundImageView rivHead;

    @BindView(R.id.tv_name)
    public MediumBoldTextView tvName;

    @BindView(R.id.tv_content)
    public TextView tvContent;

    @BindView(R.id.tv_detail)
    public SuperTextView tvDetail;

    private Context context;
    public TeamExtBean msg;
    /**
     * The Handler uses the constructing thread's looper. hideRunnable is a single fixed instance,
     * so removeCallbacks in setMsg can find and cancel the earlier post.
     */
    private final Handler hideHandler = new Handler();
    private final Runnable hideRunnable = this::hide;

    public HoverMsgView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        View view = inflate(context, R.layout.view_suspend_inqury_noitce, this);

        // Binding must follow inflation because the @BindView fields are looked up inside the
        // just-inflated layout.
        ButterKnife.bind(this, view);

        view.findViewById(R.id.rl_root).setOnTouchListener((view1, event) -> {

            return onRootTouch(view1, event);
        });
    }

    /**
     * Returns true for every event, so the root consumes the whole gesture. Only ACTION_UP acts,
     * and ViewUtils.isFastClick() can veto it. The card hides even when msg is null; only the chat
     * launch depends on msg.
     */
    private boolean onRootTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !ViewUtils.isFastClick()) {
            hide();
            if (context != null && msg != null) {
                Intent intent = new Intent(context, MessageChatActivity.class);
                intent.putExtra("key_order_id", msg.getOrderId());
                context.startActivity(intent);
            }
        }
        return true;
    }

    private void hide() {
        setVisibility(GONE);
    }

    public void setMsg(TeamExtBean msgBean) {
        msg = msgBean;
        // With a null message, the texts and avatar keep their earlier values, but the animation
        // and the hide timer still run.
        if (msg != null) {
            tvName.setText(msg.getDoctorName());
            tvContent.setText(msg.getMsgContent());
            GlideUtils.loadCircleImageViewLoading(msg.getDoctorImg(), rivHead, R.mipmap.icon_default_head, R.mipmap.icon_default_head);
        }
        // Stops any enter animation still running from an earlier call so the new one starts from
        // the beginning.
        clearAnimation();
        Animation downAnim = AnimationUtils.loadAnimation(context, R.anim.msg_view_enter);
        startAnimation(downAnim);
        // Each call replaces any pending hide, so the latest message stays for 3000 ms.
        hideHandler.removeCallbacks(hideRunnable);
        hideHandler.postDelayed(hideRunnable, 3000);
    }

    public HoverMsgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

}
