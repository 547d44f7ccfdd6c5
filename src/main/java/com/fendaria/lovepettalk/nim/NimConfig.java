/*
 * Enum singleton that starts the NIM SDK and runs the timer for timed video calls. initNim caches
 * the context and initialises the SDK with saved credentials so it can log in automatically. In
 * the main process only, it also registers the attachment parser, the message-notification
 * observer and NIMInitManager. initCountDownView starts a one-second countdown over
 * PetUserApp.videoCallTime. The timer warns once in the last minute and hangs up when it ends,
 * sharing timeoutWarningPending between ticks.
 */
package com.fendaria.lovepettalk.nim;

import android.app.Application;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.fendaria.lib.utils.SPUtils;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.mvp.ui.chat.messageHelper.CustomAttachParser;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.netease.yunxin.kit.call.NEResultObserver;
import com.netease.yunxin.kit.call.p2p.NECallEngine;
import com.netease.yunxin.kit.call.p2p.param.NEHangupParam;
import com.netease.yunxin.nertc.nertcvideocall.bean.CommonResult;

public  enum  NimConfig {

   INSTANCE;

    public CallCountDownTimer countDownTimer;
    //是否尚未提示即将超时
    public boolean timeoutWarningPending = true;

    /**
     * Returns null unless both the account and the token are non-empty, and null means no
     * automatic login. DemoCache gets the lowercased account, while LoginInfo gets it in its
     * stored case.
     */
    public LoginInfo getLoginInfo() {
        String account = SPUtils.getInstance().getString(NimHelper.KEY_USER_ACCOUNT);
        String token = SPUtils.getInstance().getString(NimHelper.KEY_USER_TOKEN);
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            DemoCache.setAccount(account.toLowerCase());
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }


    /**
     * 1.挂断 主动挂断
     */
    public void hangUp() {
        NEHangupParam param = new NEHangupParam(null,null);
        NEResultObserver<CommonResult<Void>> commonResultNEResultObserver = new NEResultObserver<CommonResult<Void>>() {
            @Override
            public void onResult(CommonResult<Void> commonResult) {
                if(commonResult.isSuccessful()){
                    LogUtils.e("挂断成功");
                }else {
                    LogUtils.e("挂断失败");
                }
            }
        };

        NECallEngine.sharedInstance().hangup(param, commonResultNEResultObserver);
    }

    /**
     * 计时器.
     */
    public class CallCountDownTimer extends CountDownTimer {

        public CallCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Re-armed so that the next call's timer can warn again.
            timeoutWarningPending = true;
            hangUp();//到点自动挂断

            //销毁
            stopCount();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: with 65 000 ms left, no warning is shown. The first tick at or below 60 000
            // ms shows the toast and clears the flag, so later ticks stay silent.
            boolean time = millisUntilFinished <= 60 * 1000;
            if (timeoutWarningPending && time) {
                //仅执行一次
                timeoutWarningPending = false;
                ToastUtils.showShort("视频问诊时间即将超时，将在1分钟后自动挂断。");
            }
        }
    }

    /**
     * The null check makes repeated calls do nothing; onFinish calls this to drop the finished
     * timer.
     */
    public void stopCount(){
        if (countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
    public void initCountDownView(){
        // Ticks every 1000 ms (SECOND_IN_MILLIS) until PetUserApp.videoCallTime milliseconds have
        // passed.
        countDownTimer = new CallCountDownTimer(PetUserApp.videoCallTime,DateUtils.SECOND_IN_MILLIS);
        countDownTimer.start();
    }
    /**
     * NIM SDK init config
     */
    public void initNim(Application application) {
        DemoCache.setContext(application);
        // SDK初始化（启动后台服务，若已经存在用户登录信息， SDK 将完成自动登录）,初始化
        NIMClient.init(application, getLoginInfo(), NimSDKOptionConfig.getSDKOptions(application));

        // 仅在主进程初始化
        if (NIMUtil.isMainProcess(application)) {
            // init uikit
            initUIKit(application);

            MsgNotification.getInstance(application).registerMsgReceive();

            NIMInitManager.getInstance().init(true);

        }
    }

    /**
     * init uikit config
     */
    public void initUIKit(Application application) {
        Log.d("NimConfig","initUIKit: --application--"+application);
        // Lets the SDK decode custom attachments through CustomAttachParser, which MsgNotification
        // depends on when it reads getAttachment.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());

    }

}
