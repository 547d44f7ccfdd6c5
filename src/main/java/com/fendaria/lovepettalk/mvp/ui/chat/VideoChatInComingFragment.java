/*
 * Shows an incoming video call. It rings, vibrates, previews the local camera, shows the caller's
 * photo and name, and offers hang-up or accept. initData passes the call data to VideoChatHelper
 * and subscribes incomingMessage, so the outcomes of accept, reject and cancel come back through
 * its callbacks. Accepting first checks permissions, and a successful onAccept replaces this
 * fragment with VideoChatCallingFragment. chatBean, carrying the order id parsed from the call's
 * extra data, is passed along. Other outcomes close the host activity through goBack, and
 * onDestroy stops the ring, vibration, preview and subscription.
 */
package com.fendaria.lovepettalk.mvp.ui.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lib.utils.RxUtil;
import com.fendaria.lib.utils.VibratorUtil;
import com.fendaria.lib.widget.roundview.RoundImageView;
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

public class VideoChatInComingFragment extends BaseTFragment implements View.OnClickListener {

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
    @BindView(R.id.tv_accept)
    public TextView tvAccept;
    @BindView(R.id.iv_accept)
    public ImageView ivAccept;


    public VideoChatObserver chatObserver;
    private VideoChatHelper chatHelper;
    private VideoChatBean chatBean;
    /**
     * Obtained in initViewsAndEvents and used by showCallingFragment for its replace transaction.
     */
    private FragmentManager fragmentManager;
    private VibratorUtil vibrator;

    @Override
    public void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        chatBean = (VideoChatBean) extras.getSerializable("key_video_chat");
    }

    @Override
    public void initData() {
        // chatBean must already be set by getBundleExtras, because its call data is handed to the
        // helper here. Subscribing before the ring starts lets a cancel during ringing reach
        // incomingMessage.
        chatObserver = VideoChatObserver.getInstance();
        chatObserver.subscribe(incomingMessage);
        chatHelper = VideoChatHelper.getInstance();
        chatHelper.setIncomingAVChatData(chatBean.getAvChatData());
        chatHelper.initPreview();
        AVChatManager.getInstance().setupLocalVideoRender(preview, false, 2);
        AVChatManager.getInstance().startVideoPreview();
        loadCallerInfo();
        AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.RING);
        vibrator = new VibratorUtil();
        // The pattern array and repeat index 0 are passed to VibratorUtil, and onDestroy cancels
        // the vibration.
        vibrator.vibrate(mContext, new long[]{1000, 1000, 2000, 50}, 0);
    }

    @Override
    public void initViewsAndEvents(View contentView, Bundle savedInstanceState) {
        tvHangup.setOnClickListener(this);
        ivHangup.setOnClickListener(this);
        tvAccept.setOnClickListener(this);
        ivAccept.setOnClickListener(this);
        fragmentManager = getFragmentManager();
    }

    @Override
    public void onClick(View v) {
        if (CommonUtil.isFastClick(500)) {//预防快速点击
            return;
        }
        switch (v.getId()) {
            case R.id.iv_hangup:
            case R.id.tv_hangup:
                chatHelper.hangUp(5,false);
                break;
            case R.id.iv_accept:
            case R.id.tv_accept:
                // accept is sent only when the permission check reports true. Its outcome arrives
                // later through incomingMessage.onAccept rather than from this call.
                RxUtil.checkVideoCallPermission(getActivity(), new RxUtil.CheckPermissionsCallback() {
                    @Override
                    public void permsionResult(boolean result) {
                        Log.e(TAG, "permsionResult: " + result);
                        Log.e(TAG, "videoChatHelper: " + chatHelper);
                        if (result) {
                            chatHelper.accept();
                        }
                    }
                });

                break;
        }
    }

    @Override
    public void onDestroy() {
        LogUtils.e("onDestroy setupLocalVideoRender");
        // Stops the ring and detaches the local render. The null is cast so that the
        // incoming-message overload of subscribe is chosen.
        AVChatSoundPlayer.instance().stop();
        AVChatManager.getInstance().setupLocalVideoRender(null, false, 0);
        if (vibrator != null) vibrator.vibrateCancel(getContext());
        VideoChatObserver.getInstance().subscribe((VideoChatObserver.VideoChatInComingMessage) null);
        super.onDestroy();
    }

    private void goBack() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * 加载显示主叫资料
     */
    private void loadCallerInfo() {

        try {
            // The caller details are JSON in the call's extra string. When that string is empty,
            // or when parsing or loading throws, the views stay unset and chatBean's order id is
            // not updated here.
            String extraInfo = chatBean.getAvChatData().getExtra();
            if (TextUtils.isEmpty(extraInfo)) return;
            CallMsgBean callMsgBean = new Gson().fromJson(extraInfo, new TypeToken<CallMsgBean>() {
            }.getType());
            if (callMsgBean != null) {
                GlideUtils.loadImageViewCrop(callMsgBean.getHeadImageUrl(), rivDoctor);
                tvDoctorName.setText(callMsgBean.getName());
                // The order id copied here goes with chatBean to VideoChatCallingFragment, which
                // uses it to request the remaining talk time.
                chatBean.setOrderId(callMsgBean.getOrderId());
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "setDoctorInfo error");
        }
    }


    private void showCallingFragment() {
        Fragment fragment = new VideoChatCallingFragment();
        Bundle args = new Bundle();
        args.putSerializable("key_video_chat", chatBean);
        fragment.setArguments(args);
        // replace without a back stack entry removes this fragment, so its onDestroy runs and
        // stops the ring and vibration.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.fl_content, fragment);
        ft.commit();
    }

    public VideoChatObserver.VideoChatInComingMessage incomingMessage = new VideoChatObserver.VideoChatInComingMessage() {
        @Override
        public void onAccept(boolean success, int code) {
            LogUtils.e("inComingMessage onAccept:" + success + "  " + code);

            // A failed accept is treated as the other side having hung up: a notice is shown and
            // the screen closes.
            if (success) {
                showCallingFragment();
            } else {
                ToastUtils.showShort("对方已挂断");
                goBack();
            }
        }

        @Override
        public void onReject(boolean success, int code) {
            LogUtils.e("inComingMessage onReject:" + success + "  " + code);
            goBack();
        }

        @Override
        public void onHandleByOther() {
            ToastUtils.showShort("已在其他端处理");
            LogUtils.e("inComingMessage onHandleByOther");
            goBack();
        }

        @Override
        public void onCancelByOther() {
            LogUtils.e("inComingMessage onCancelByOther");
            goBack();
        }

        @Override
        public void onCancelTimeout(boolean success, int code) {
            LogUtils.e("inComingMessage onCancelTimeout");
            goBack();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_incoming;
    }
}
