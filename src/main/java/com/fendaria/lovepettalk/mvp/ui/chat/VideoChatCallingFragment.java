/*
 * Runs the screen for a call that has been set up. Local video shows in a small preview and, once
 * the other side joins, remote video shows in a big one. callingMessage receives call events from
 * VideoChatObserver. onUserJoin asks the presenter for the order's remaining talk time, and the
 * answer in onVideoChatRemainTime either starts RemainderTimer or hangs up. remainTime holds the
 * remaining seconds and is shared by the timer and startCountdown. Hang-ups, whether from the
 * button or the timer, go through VideoChatHelper, and its hang-up callbacks close the host
 * activity through goBack.
 */
package com.fendaria.lovepettalk.mvp.ui.chat;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.FlashUtil;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTFragment;
import com.fendaria.lovepettalk.mvp.contract.VideoChatContract;
import com.fendaria.lovepettalk.mvp.present.VideoChatPresent;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.netease.nim.avchatkit.helper.VideoChatBean;
import com.netease.nim.avchatkit.helper.VideoChatHelper;
import com.netease.nim.avchatkit.helper.VideoChatObserver;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer;

@CreatePresenter(presenter = VideoChatPresent.class)
public class VideoChatCallingFragment extends BaseTFragment implements VideoChatContract.VideoChatView, View.OnClickListener {

    @BindView(R.id.big_preview)
    public AVChatSurfaceViewRenderer bigPreview;
    @BindView(R.id.small_preview)
    public AVChatSurfaceViewRenderer smallPreview;
    @BindView(R.id.tv_remainder_time)
    public TextView tvRemainderTime;
    @BindView(R.id.tv_hangup)
    public TextView tvHangup;
    @BindView(R.id.iv_hangup)
    public ImageView ivHangup;
    @BindView(R.id.tv_switch_camera)
    public TextView tvSwitchCamera;
    @BindView(R.id.iv_switch_camera)
    public ImageView ivSwitchCamera;

    @PresenterVariable
    public VideoChatPresent presenter;


    private VideoChatHelper chatHelper;
    /**
     * Read from the arguments in getBundleExtras. It supplies the other account for the remote
     * render and the order id for the remaining-time request, so it must be set before the other
     * user joins.
     */
    private VideoChatBean chatBean;
    private RemainderTimer countDownTimer;

    private long remainTime = 0;//当前会话剩余时长  单位：秒

    @Override
    public void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        chatBean = (VideoChatBean) extras.getSerializable("key_video_chat");
    }

    @Override
    public void initData() {
        // Subscribing here routes call events to callingMessage until onDestroy subscribes null.
        // The media overlay Z order makes the small preview's surface draw above the big preview's
        // surface.
        chatHelper = VideoChatHelper.getInstance();
        VideoChatObserver.getInstance().subscribe(callingMessage);
        AVChatManager.getInstance().setupLocalVideoRender(smallPreview, false, 2);
        smallPreview.setZOrderMediaOverlay(true);
    }

    @Override
    public void initViewsAndEvents(View contentView, Bundle savedInstanceState) {
        tvHangup.setOnClickListener(this);
        ivHangup.setOnClickListener(this);
        tvSwitchCamera.setOnClickListener(this);
        ivSwitchCamera.setOnClickListener(this);
        smallPreview.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (CommonUtil.isFastClick(500)) {//预防快速点击
            return;
        }
        switch (v.getId()) {
            case R.id.iv_hangup:
            case R.id.tv_hangup:
                chatHelper.hangUp(2,false);
                break;
            case R.id.iv_switch_camera:
            case R.id.tv_switch_camera:
                chatHelper.switchCamera();
                break;
            case R.id.small_preview:
                // Tapping the small preview hands both renderers and the switch-camera controls to
                // VideoChatHelper.switchPreview.
                chatHelper.switchPreview(smallPreview,bigPreview,ivSwitchCamera,tvSwitchCamera);
                break;
            default:

                break;
        }
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled first so that onFinish cannot hang up after the fragment is gone.
        // The renderers are then detached. The null is cast so that the calling-message overload
        // of subscribe is chosen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        LogUtils.e("onDestroy setupLocalVideoRender");
        AVChatManager.getInstance().setupLocalVideoRender(null, false, 0);
        AVChatManager.getInstance().setupRemoteVideoRender(null, bigPreview, false, 0);
        VideoChatObserver.getInstance().subscribe((VideoChatObserver.VideoChatCallingMessage) null);
        super.onDestroy();
    }

    private void goBack() {
        // getActivity returns null once the fragment is detached, so a late hang-up callback then
        // does nothing.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * 开始读秒
     */
    private void startCountdown() {
        // remainTime is in seconds and CountDownTimer takes milliseconds. For example, 900 seconds
        // becomes 900000 ms, with one tick per second.
        countDownTimer = new RemainderTimer(remainTime * 1000, 1000);
        countDownTimer.start();
    }

    /**
     * A non-static inner class, so it can write remainTime and update the fragment's views. It
     * keeps the fragment referenced until it is cancelled.
     */
    public class RemainderTimer extends CountDownTimer {
        public RemainderTimer(long millisInFuture,
                              long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onFinish() {
            LogUtils.e(TAG, "UserCallingActivity Finish");
            // The view may already be unbound when the timer ends, so text and flashing are
            // touched only if it still exists. The hang-up runs either way.
            if (tvRemainderTime != null) {
                tvRemainderTime.setText("00:00");
                FlashUtil.getInstance().stop(tvRemainderTime);
            }
            chatHelper.hangUp(2,false);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds are stored back into remainTime and shown as minutes and seconds. For
            // example, 125400 ms gives 125, which is shown as 02:05.
            remainTime = millisUntilFinished / 1000;
            LogUtils.e(TAG, "millisUntilFinished" + millisUntilFinished);
            if (tvRemainderTime == null) {
                return;
            }
            tvRemainderTime.setText(String.format(Locale.US, "%02d:%02d", remainTime / 60, remainTime % 60));
            // This is an equality check, so the alert starts only on a tick whose truncated value
            // is exactly 120, such as 120700 ms.
            if (remainTime == 120) {//剩余时间为2分钟时 闪烁提醒用户
                tvRemainderTime.setTextColor(Color.parseColor("#FF1E3E"));
                tvRemainderTime.setBackgroundResource(R.drawable.shape_rect_red_alpha25_22r);
                FlashUtil.getInstance().start(tvRemainderTime);
            }
        }
    }

    public VideoChatObserver.VideoChatCallingMessage callingMessage = new VideoChatObserver.VideoChatCallingMessage() {

        @Override
        public void onCallEstablish() {
            LogUtils.e("callingMessage onCallEstablish");
        }

        @Override
        public void onUserJoin() {
            LogUtils.e("callingMessage onUserJoin");
            // The remote stream is bound only after the other user joins, and the remaining-time
            // request is sent then, so the countdown starts from the join.
            AVChatManager.getInstance().setupRemoteVideoRender(chatBean.getOtherAccount(), bigPreview, false, 2);
            bigPreview.setZOrderMediaOverlay(false);
            presenter.getVideoChatRemainTime(chatBean.getOrderId());
        }

        @Override
        public void onHangupByOther() {
            LogUtils.e("callingMessage onHangupByOther");
            goBack();
        }

        @Override
        public void onHangup(boolean success, int code) {
            LogUtils.e("callingMessage onHangup：" + code);
            goBack();
        }
    };

    @Override
    public void onVideoChatRemainTime(int orderStatus, String msg, int seconds) {
        LogUtils.e(TAG, "orderStatus:" + orderStatus + "  msg:" + msg + "  seconds:" + seconds);
        // Statuses 400003, 400005 and 400006 show the server message and hang up. 400004 grants a
        // fixed 15 * 60 = 900 seconds. For any other status, seconds of zero or less hangs up,
        // status 0 starts the countdown from seconds, and anything else hangs up with a retry
        // notice.
        switch (orderStatus) {
            case 400003:
            case 400005:
            case 400006:
                ToastUtils.showShort(msg);
                chatHelper.hangUp(2,false);
                break;
            case 400004:
                remainTime = 15 * 60;
                startCountdown();
                break;
            default:
                if (seconds <= 0) {
                    ToastUtils.showShort("无剩余通话时长");
                    chatHelper.hangUp(2,false);
                } else {
                    if (orderStatus == 0) {
                        remainTime = seconds;
                        startCountdown();
                    } else {
                        ToastUtils.showShort("未获取到通话剩余时间，请稍候重试");
                        chatHelper.hangUp(2,false);
                    }
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_calling;
    }
}
