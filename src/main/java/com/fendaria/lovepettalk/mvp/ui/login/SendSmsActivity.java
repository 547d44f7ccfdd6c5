/*
 * Drives the SMS verification-code screen. It shows the phone number passed in and counts down
 * before a new code may be requested. Once the code is complete it either logs in or binds the
 * phone, depending on whether a temporary token arrived. Three presenters carry the requests, and
 * results come back through loginSuccess, onError and smsSuccess. getBundleExtras must run before
 * initData and initViewsAndEvents, since it sets the phone, token and mode they read. verifyCode
 * is shared between submission and the timer's finish callback, which uses it to decide whether to
 * clear the input when the countdown ends.
 */
package com.fendaria.lovepettalk.mvp.ui.login;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SpanUtils;
import com.coorchice.library.SuperTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.arouter.ARouterUtils;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.bean.EventCenter;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.SPUtils;
import com.fendaria.lib.utils.TimerUtils;
import com.fendaria.lovepettalk.Constant;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.UserBean;
import com.fendaria.lovepettalk.mvp.contract.LoginContract;
import com.fendaria.lovepettalk.mvp.contract.SendSmsContract;
import com.fendaria.lovepettalk.mvp.present.BindPhonePresent;
import com.fendaria.lovepettalk.mvp.present.LoginPresent;
import com.fendaria.lovepettalk.mvp.present.SmsPresent;
import com.fendaria.lovepettalk.utils.HttpUtil;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.fendaria.lovepettalk.widget.VerCodeInputView;

import org.greenrobot.eventbus.EventBus;

/**
 * 发送短信页面
 */
@CreatePresenter(presenter = {SmsPresent.class, LoginPresent.class,
        BindPhonePresent.class})
@Route(path = "/app/login/SendSmsActivity")
public class SendSmsActivity extends BaseTActivity implements SendSmsContract.ISmsView,
        LoginContract.ILoginView, LoginContract.IBindPhoneView {

    // Requests a fresh SMS code on resend, passing the current mode.
    @PresenterVariable
    public SmsPresent smsPresent;

    // Used in login mode, with the phone and the code.
    @PresenterVariable
    public LoginPresent loginPresent;

    // Used in bind mode, which also sends tempToken.
    @PresenterVariable
    public BindPhonePresent bindPhonePresent;

    @BindView(R.id.iv_reset)
    public ImageView ivReset;

    @BindView(R.id.stv_reset)
    public SuperTextView stvReset;

    @BindView(R.id.tv_sms_phone)
    public TextView tvSmsPhone;

    @BindView(R.id.tv_sms_phone_tip)
    public TextView tvSmsPhoneTip;

    @BindView(R.id.vcode_view)
    public VerCodeInputView vcodeView;

    // Countdown created in initData, restarted by each resend and released in onDestroy.
    private TimerUtils timer;

    //电话没有登录过，调用绑定手机接口
    private String tempToken = "";
    // Last code submitted; it stays empty until the first submission.
    private String verifyCode = "";
    public static int MSG_TYPE_LOGIN = 1;//登录type
    public static int MSG_TYPE_BIND = 2;//绑定type
    // Starts in login mode and switches to bind only in getBundleExtras.
    private int msgType = MSG_TYPE_LOGIN;
    // Stays -1 when the caller passed no key. Only values above zero make loginSuccess return a
    // result instead of opening the main screen.
    private int requestCode = -1;

    public String phone = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_send_sms;
    }

    @Override
    public void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        phone = extras.getString("current_phone");
        tempToken = extras.getString("temp_token");
        requestCode = extras.getInt(Constant.KEY_FOR_RESULT_LOGIN, -1);
        // A non-empty temporary token means the phone must be bound, so submissions go to
        // bindPhone.
        if (EmptyUtils.isNotEmpty(tempToken)) {
            msgType = MSG_TYPE_BIND;
        }

    }

    @Override
    public void initData() {
        timer = new TimerUtils();
        timer.setTimer(60, false, new TimerUtils.TimeCountCallback() {
            @Override
            public void finish() {
                // The countdown is over, so resend becomes tappable again.
                stvReset.setClickable(true);
                SpanUtils.with(stvReset)
                        .append("重新获取(0s)")
                        .setForegroundColor(Color.parseColor("#FF36C6E3"))
                        .create();

                // Clears the input only when no full-length code was submitted. For example,
                // verifyCode "" (length 0) against a view expecting 6 digits is cleared, while a
                // submitted 6-digit code is kept.
                if (getVerifyCode(SendSmsActivity.this).length() < vcodeView.getInputNum()) {
                    //清空验证码
                    vcodeView.resetContent();
                }
            }

            @Override
            public void onTick(long s) {
                stvReset.setClickable(false);
                SpanUtils.with(stvReset)
                        .append("重新获取")
                        .append("(" + s / 1000 + "s)")
                        .setForegroundColor(Color.parseColor("#FF36C6E3"))
                        .create();
            }
        });
        vcodeView.setAutoWidth();

        // Called when the input reports completion, which sends the login or bind request.
        vcodeView.setOnCompleteListener(text -> {
            //提交验证码
            submitVerifyCode(text);
        });

        stvReset.setOnClickListener(v -> {
            //重新发送短信验证码
            resendSms(v);

        });

        // The countdown starts as soon as the screen opens, so resend is blocked at first.
        timer.startTimer();

    }


    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0f)
                .keyboardEnable(true)
                .init();
    }


    @Override
    public void initViewsAndEvents(Bundle extras) {
        tvSmsPhone.setText(phone);
    }

    // Static accessor the timer callback uses to read the last submitted code.
    public static String getVerifyCode(SendSmsActivity activity) {
        return activity.verifyCode;
    }
    //提交验证码
    private void submitVerifyCode(String text) {
        hideSoftKeyBoard();
        // Saved so the timer's finish callback can compare its length with the view's input count.
        String code = vcodeView.getEditContent();
        verifyCode = code;
        if (msgType == MSG_TYPE_LOGIN) {
            loginPresent.login(phone, code);
        } else if(msgType == MSG_TYPE_BIND){
            bindPhonePresent.bindPhone(phone, code, tempToken);
        }
    }

    //清空验证码，重新获取
    private void resendSms(View v) {
        //清空验证码
        vcodeView.resetContent();
        // Restarting before the request blocks repeated taps while the new code is on its way.
        timer.startTimer();
        smsPresent.sendSms(phone, msgType);
    }

    //登录成功
    @Override
    public void loginSuccess(UserBean userBean) {
        dismissLoadingDialog();
        PetUserApp.updateUserBean(userBean);
        PetUserApp.updateIsLogin(true);
        // The channel is read before isBindPhone is reset on the next line: "WeChat" when the flag
        // was set, otherwise "phone".
        HttpUtil.loginUploadData(PetUserApp.isBindPhone ? "WeChat":"phone", "success");
        PetUserApp.isBindPhone = false;
        PetCommonUtil.goNimRegAndLogin();
        PetUserApp.addOrDelPushAlias(mContext, true, userBean);

        ToastUtils.showShort("登录成功");
        SPUtils.getInstance("lover_pet_user").put("current_phone",userBean.userPhone);

        // Other screens learn of the login through this event before this one closes.
        EventBus.getDefault().post(new EventCenter<>(EventCenter.CODE_LOGIN_ON));
        // A caller that asked for a result gets RESULT_OK and returns; otherwise the main screen
        // opens after a 500 ms delay.
        if (requestCode > 0) {//需要数据返回
            setResult(RESULT_OK);//设置返回成功返回
            finish();
        } else {
            //跳转
            new Handler().postDelayed(this::navigateToMain, 500);
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.destroyTimer();
        }
    }

    private void navigateToMain() {
        // Finishing removes this screen once the main one is opened.
        ARouterUtils.navigation("/app/main/MainActivity");
        finish();

    }

    @Override
    public void onError(int errorId, String error) {
        // Failures are reported under the "phone" channel with the error text.
        HttpUtil.loginUploadData("phone",error);
        hideLoading();
        ToastUtils.showShort(error);
        // Clears the code so the user can type it again.
        vcodeView.resetContent();

    }

    //短信发送
    @Override
    public void smsSuccess(boolean success, String error) {
        // Only a toast is shown; the countdown is left running either way.
        if (success) {
            ToastUtils.showShort("短信验证码已发送，请注意查收！");
        } else {
            ToastUtils.showShort(error);
        }
    }
}
