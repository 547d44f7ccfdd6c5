/*
 * Drives the caller's screen of an outgoing video call while it rings. initData starts the local
 * camera preview, shows the callee's avatar and name from the VideoChatBean in the arguments,
 * places the call with the caller's nickname, avatar and order id as a JSON payload, and starts
 * the ring tone. The outGoingMessage listener, subscribed to the shared VideoChatObserver, swaps
 * this fragment for VideoChatCallingFragment on accept and leaves on failure, busy, cancel or
 * reject. The hang-up views ask VideoChatHelper to hang up, and onDestroy stops the ring, detaches
 * the preview renderer and clears the subscription.
 */
package com.fendaria.lovepettalk.mvp.ui.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lib.widget.roundview.RoundImageView;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTFragment;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.netease.nim.avchatkit.controll.AVChatSoundPlayer;
import com.netease.nim.avchatkit.helper.CallMsgBean;
import com.netease.nim.avchatkit.helper.VideoChatBean;
import com.netease.nim.avchatkit.helper.VideoChatHelper;
import com.netease.nim.avchatkit.helper.VideoChatObserver;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer;

/**
 * 视频聊天用户去电
 */

public class VideoChatOutgoingFragment extends BaseTFragment implements View.OnClickListener {

    @BindView(R.id.preview)
    public AVChatSurfaceViewRenderer preview;
    @BindView(R.id.riv_doctor)
    public RoundImageView rivDoctor;
    @BindView(R.id.tv_doctor_name)
    public TextView tvDoctorName;
    @BindView(R.id.tv_hangup)
    public TextView tvHangup;
    @BindView(R.id.iv_hangup)
    public ImageView ivHangup;

    private FragmentManager fragmentManager;
    /**
     * Read from the arguments under "key_video_chat", used by initData and handed on unchanged to
     * VideoChatCallingFragment, so it must be set before initData runs.
     */
    private VideoChatBean callBean;
    private VideoChatHelper videoChatHelper;
    public VideoChatObserver videoChatObserver;

    @Override
    public void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // A missing key gives null, which initData would then dereference; a value of another type
        // throws ClassCastException here.
        callBean = (VideoChatBean) extras.getSerializable("key_video_chat");
    }

    @Override
    public void initData() {
        videoChatObserver = VideoChatObserver.getInstance();
        // Subscribes before the call is placed below, so result callbacks for that call reach
        // outGoingMessage.
        videoChatObserver.subscribe(outGoingMessage);
        videoChatHelper = VideoChatHelper.getInstance();
        videoChatHelper.initPreview();
        // The preview view is attached as the local renderer before startVideoPreview so frames
        // have a target; onDestroy passes null to detach it again.
        AVChatManager.getInstance().setupLocalVideoRender(preview, false, 2);
        AVChatManager.getInstance().startVideoPreview();
        GlideUtils.loadImageViewCrop(callBean.getCallOutHeadImg(), rivDoctor);
        tvDoctorName.setText(callBean.getCallOutName() + "医师");

        // 主叫方拨打时发送自己的头像
        CallMsgBean callMsgBean = new CallMsgBean(PetUserApp.getUserBean().nickName,
                PetUserApp.getUserBean().headImageUrl, callBean.getOrderId());
        // The serialized CallMsgBean travels with the call so the callee can show who is calling.
        String msg = new Gson().toJson(callMsgBean);
        videoChatHelper.call(callBean.getOtherAccount(), msg);
        AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.RING);
    }

    @Override
    public void initViewsAndEvents(View rootView, Bundle savedInstanceState) {
        tvHangup.setOnClickListener(this);
        ivHangup.setOnClickListener(this);
        fragmentManager = getFragmentManager();
    }


    @Override
    public void onClick(View v) {
        // Skips the click when isFastClick(500L) returns true, so a quick double tap does not send
        // two hang-ups.
        if (CommonUtil.isFastClick(500L)) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_hangup:
            case R.id.tv_hangup:
                // videoChatHelper stays null until initData runs, so a tap before then does
                // nothing.
                if (videoChatHelper != null) {
                    LogUtils.e("onClick hangUp");
                    videoChatHelper.hangUp(20, false);
                }
                break;
        }
    }

    /**
     * These static helpers take the fragment explicitly and are called from the anonymous listener
     * with VideoChatOutgoingFragment.this.
     */
    public static void exitFragment(VideoChatOutgoingFragment fragment) {
        fragment.popBack();
    }

    public static void switchToCalling(VideoChatOutgoingFragment fragment) {
        fragment.showCallingFragment();
    }


    /**
     * onOutGoing acts only when success is false; on success the screen keeps ringing until
     * accept, busy, cancel or reject arrives.
     */
    public VideoChatObserver.VideoChatOutGoingMessage outGoingMessage = new VideoChatObserver.VideoChatOutGoingMessage() {

        @Override
        public void onOutGoing(boolean success, int code) {
            LogUtils.e("outGoingMessage onOutGoing:" + success + "  code:" + code);
            if (!success) {
                ToastUtils.showShort("呼叫失败");
                exitFragment(VideoChatOutgoingFragment.this);
            }
        }

        @Override
        public void onOutGoingAccept() {
            LogUtils.e("outGoingMessage onOutGoingAccept");
            switchToCalling(VideoChatOutgoingFragment.this);
        }

        @Override
        public void onOutGoingBusy() {
            ToastUtils.showShort("医生正忙，请耐心等待...");
            exitFragment(VideoChatOutgoingFragment.this);
        }

        @Override
        public void onOutGoingCancel(boolean success, int code) {
            LogUtils.e("outGoingMessage onOutGoingCancel");
            exitFragment(VideoChatOutgoingFragment.this);
        }

        @Override
        public void onOutGoingReject() {
            LogUtils.e("outGoingMessage onOutGoingReject");
            exitFragment(VideoChatOutgoingFragment.this);
        }
    };


    @Override
    public void onDestroy() {
        LogUtils.e("onDestroy setupLocalVideoRender");
        AVChatSoundPlayer.instance().stop();
        AVChatManager.getInstance().setupLocalVideoRender(null, false, 0);
        // Subscribing null stops the observer from calling back into this destroyed fragment.
        VideoChatObserver.getInstance().subscribe((VideoChatObserver.VideoChatOutGoingMessage) null);
        super.onDestroy();
    }

    /**
     * Leaves through the activity's back handling; does nothing once getActivity() is null, such
     * as a callback arriving after detach.
     */
    private void popBack() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }


    /**
     * fragmentManager is set in initViewsAndEvents, so this needs that to have run;
     * commitAllowingStateLoss lets the switch still happen if accept arrives after state has been
     * saved.
     */
    private void showCallingFragment() {
        VideoChatCallingFragment fragment = new VideoChatCallingFragment();
        Bundle args = new Bundle();
        args.putSerializable("key_video_chat", callBean);
        fragment.setArguments(args);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_content, fragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_outgoing;
    }


}
