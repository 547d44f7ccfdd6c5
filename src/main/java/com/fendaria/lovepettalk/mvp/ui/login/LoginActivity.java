/*
 * Runs the login screen: a muted, looping background video, a phone-number box that leads to an
 * SMS code step, and a WeChat sign-in that finishes when an RxBus BindEvent brings back an auth
 * code. The SMS presenter reports back through smsSuccess. The WeChat presenter reports back
 * through loginSuccess or wxLoginError, and loginSuccess passes the user to handleLoginResult,
 * which either completes login when a token is present or routes to phone binding. requestCode is
 * read from the launching intent, and a value above zero means the screen returns a result to its
 * caller rather than opening the main screen itself. The agreement checkbox state gates both login
 * paths.
 */
package com.fendaria.lovepettalk.mvp.ui.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.coorchice.library.SuperTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.arouter.ARouterUtils;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.bean.EventCenter;
import com.fendaria.lib.rx.RxBus;
import com.fendaria.lib.rx.RxBusObserver;
import com.fendaria.lib.utils.AppUtil;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.SPUtils;
import com.fendaria.lib.widget.XEditText;
import com.fendaria.lib.widget.toolbar.SToolbar;
import com.fendaria.lovepettalk.Constant;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.BindEvent;
import com.fendaria.lovepettalk.bean.UserBean;
import com.fendaria.lovepettalk.mvp.contract.LoginContract;
import com.fendaria.lovepettalk.mvp.contract.SendSmsContract;
import com.fendaria.lovepettalk.mvp.model.LoginModel;
import com.fendaria.lovepettalk.mvp.present.SmsPresent;
import com.fendaria.lovepettalk.mvp.present.WeChatLoginPresent;
import com.fendaria.lovepettalk.mvp.ui.act.CommonWebActivity;
import com.fendaria.lovepettalk.utils.HttpUtil;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.fendaria.lovepettalk.utils.WXUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements both view contracts so that the SMS presenter and the WeChat presenter named in
 * CreatePresenter can call back into this one screen.
 */
@Route(path = "/app/login/LoginActivity")
@CreatePresenter(presenter = {SmsPresent.class, WeChatLoginPresent.class})
public class LoginActivity extends BaseTActivity implements SendSmsContract.ISmsView, LoginContract.IWeChatLoginView {
    @BindView(R.id.stl_title)
    public SToolbar stlTitle;
    @BindView(R.id.xet_phone)
    public XEditText xetPhone;
    @BindView(R.id.stv_code)
    public SuperTextView stvCode;
    @BindView(R.id.lly_bottom)
    public LinearLayout llyBottom;
    @BindView(R.id.tv_rule)
    public TextView tvRule;
    @BindView(R.id.iv_wetchat)
    public ImageView ivWechat;
    @BindView(R.id.lly_xieyi)
    public LinearLayout llyXieyi;
    @BindView(R.id.lly_primy)
    public LinearLayout llyPrimy;
    @BindView(R.id.video_view_container)
    public FrameLayout videoViewVontainer;
    @BindView(R.id.xet_test_code)
    public XEditText xetTestCode;
    @BindView(R.id.cb_rule)
    public ImageView cbRule;

    @PresenterVariable
    public SmsPresent smsPresent;

    // Starts false on every creation and changes only in onRuleClick; validateInput and
    // onWechatClick both stop while it is false.
    private boolean agreeRule = false;//协议是否勾选
    // Trimmed phone text, set by initData, validateInput and onPause, and passed on to the SMS
    // screen and the bind screen.
    private String phone;
    // Taken from the Constant.KEY_FOR_RESULT_LOGIN extra, defaulting to 0; any value above 0 means
    // the screen was opened for a result.
    private int requestCode;

    // Set in getLoginEventBus and reset to an empty string after success or error, so a repeated
    // code is dropped only while its request is in flight.
    private String wxCode; //微信登录code,用于区分是否重复请求
    public static int LOGIN_WEIXIN = 1;
    public static int LOGIN_NORMAL = 0;
    // onWechatClick sets this to LOGIN_WEIXIN and onSendCodeClick sets it to LOGIN_NORMAL;
    // loginSuccess acts only in the WeChat case.
    private int loginType = LOGIN_NORMAL;

    @PresenterVariable
    public WeChatLoginPresent weChatLoginPresent;

    // Created in initViewsAndEvents and nulled in onDestroy, which is why onResume and onStop
    // null-check it.
    public LoginVideoView loginVideoView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Audio service lookups go to the application context, so the AudioManager the video view
        // obtains is not tied to this activity; every other service passes through unchanged.
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name))
                    return getApplicationContext().getSystemService(name);
                return super.getSystemService(name);
            }
        });
    }

    @Override
    public void initStatusBar() {
        // Lets content draw under the status bar with light status bar text, so the video fills
        // the screen behind it.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .init();
    }

    @SuppressLint("AutoDispose")
    public void getLoginEventBus() {
        // Subscribes for this activity's lifetime; it is called once, from initViewsAndEvents.
        RxBus.getInstance().toObservable(this, BindEvent.class)
                .subscribe(new RxBusObserver<BindEvent>() {
                    @Override
                    public void onNext(BindEvent event) {
                        // Only an event that is both authorised and marked as a login starts a
                        // WeChat sign-in; any other event just shows its message.
                        if (event != null && event.isAuth() &&  event.isLogin()) {
                            HashMap<String, String> params = new HashMap<>();
                            String newCode =  event.getCode();
                            // Example: two events carrying code "x" arrive before the server
                            // answers; the first sets wxCode to "x" and calls login, and the
                            // second returns here.
                            if (newCode.equals(wxCode)) {
                                return;
                            }
                            wxCode = newCode;
                            params.put("code", wxCode);

                            // Builds the presenter by hand, with a LoginModel bound to this
                            // activity, if the annotated field was left null.
                            if (weChatLoginPresent == null) {
                                weChatLoginPresent = new WeChatLoginPresent(LoginActivity.this, new LoginModel(LoginActivity.this));
                            }

                            weChatLoginPresent.login(params);
                        } else {
                            showMessage(event.getMsg());
                        }
                    }
                });
    }
    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        // Without the extra, requestCode stays 0, which is the first-launch mode.
        if (getIntent() != null) {
            requestCode = getIntent().getIntExtra(Constant.KEY_FOR_RESULT_LOGIN, 0);
        }

        hideSoftKeyBoard();

        loginVideoView = new LoginVideoView(this);
        // The video view is created in code and stretched over the whole container.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        videoViewVontainer.addView(loginVideoView, params);

        xetPhone.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Opaque white once the trimmed text is non-empty. Otherwise the alpha byte 0x99
                // (153 of 255, about 60%) dims it. Only the colour changes; the click stays
                // active.
                if (xetPhone.getText().toString().trim().length() > 0) {
                    stvCode.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    stvCode.setTextColor(Color.parseColor("#99FFFFFF"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        stlTitle.getLeftMenuView(0).setOnClickListener(this::onBackClick);
        initAgreementText();
        stvCode.setOnClickListener(this::onSendCodeClick);
        cbRule.setOnClickListener(this::onRuleClick);
        ivWechat.setOnClickListener(this::onWechatClick);
        //微信相关
        WXUtils.getInstance().regToWx(mContext);
        getLoginEventBus();
    }

    @Override
    public void initData() {
        // Restores the phone that was last saved under "current_phone" in the "lover_pet_user"
        // preferences.
        phone = SPUtils.getInstance("lover_pet_user").getString("current_phone");
        xetPhone.setText(phone);
        loginVideoView.setVideo();
    }

    /**
     * 验证手机输入
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(xetPhone.getText())) {
            ToastUtils.showShort("请输入手机号码");
            return false;
        }
        phone = xetPhone.getText().toString().trim();
        if (!CommonUtil.isMoblie(phone)) {
            ToastUtils.showShort("手机号格式不正确");
            return false;
        }
        if (!agreeRule) {
            ToastUtils.showShort("请先勾选《用户协议》和《隐私政策》");
            return false;
        }
        return true;
    }

    private void onBackClick(View backView) {
        hideSoftKeyBoard();

        // requestCode above 0 means another screen is waiting, so closing is enough.
        if (requestCode > 0){//存在跳转场景，返回则直接关闭
             finish();
        }else{//首次启动，退出直接跳转首页

            // Otherwise the app is reset to a guest user with roleType 1, marked logged out, and
            // its push alias is removed before the main screen opens.
            UserBean bean = new UserBean();
            bean.roleType = 1;
            PetUserApp.updateUserBean(bean);
            PetUserApp.updateIsLogin(false);
            PetUserApp.addOrDelPushAlias(mContext, false, bean);

            //首次启动，退出直接跳转首页
            ARouterUtils.navigation("/app/main/MainActivity");
            finish();
        }
    }

    private void onSendCodeClick(View backView) {
        // On success the reply arrives in smsSuccess. Type 1 asks for a login code, and loginType
        // is reset so a stray loginSuccess is ignored on this path.
        hideSoftKeyBoard();
        if (validateInput()) {
            PetCommonUtil.checkAgreeRule(LoginActivity.this);
            //请求短信验证码
            loginType = LOGIN_NORMAL;
            smsPresent.sendSms(phone, 1);//1表示登录code
        }
    }

    private void onRuleClick(View backView) {
        // A second tap within the 200 window that CommonUtil.isFastClick checks is ignored, so one
        // tap cannot toggle the box twice.
        if (CommonUtil.isFastClick(200)) {
            return;
        }
        agreeRule = !agreeRule;
        cbRule.setImageResource(agreeRule ? R.mipmap.login_cb_checked : R.mipmap.login_cb_no);
        //保存一份
        SPUtils.getInstance("lover_pet_user").put("agree_rule", agreeRule);
    }

    private void onWechatClick(View backView) {
        // The gates run in order: fast tap, agreement, then WeChat installed. Only then is the
        // auth request sent, and its answer comes back as a BindEvent.
        if (CommonUtil.isFastClick(200)) {
            return;
        }
        if (!agreeRule) {
            ToastUtils.showShort("请先勾选《用户协议》和《隐私政策》");
            return;
        }
        LogUtils.d(TAG, "onClick() called with: 微信登录 ");
        hideSoftKeyBoard();
        //判断是否安装微信
        if (!AppUtil.checkWeChatInstalled(mContext)) {
            showMessage("请先安装微信");
        } else {//微信登录
            LogUtils.d(TAG, "微信登录");
            loginType = LOGIN_WEIXIN;
            WXUtils.getInstance().sendReq(LoginActivity.this);
        }
    }

    @Override
    public void smsSuccess(boolean isSuccess, String msg) {
        if (isSuccess) {
            showMessage("短信验证码已发送，请注意查收！");
            Bundle paramsBundle = new Bundle();
            paramsBundle.putString("current_phone", phone);
            // The Handler is bound to the main thread's looper; the SMS screen opens 500 ms later
            // with the phone in the bundle.
            new Handler().postDelayed(() -> {
                goSmsActivity(paramsBundle);
            }, 500);
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void loginSuccess(UserBean userBean) {
        // Clearing wxCode first lets the same code pass the duplicate check again. A null user, or
        // the normal login type, ends here with no further action.
        wxCode = "";
        if (userBean != null) {

            if (loginType == LOGIN_WEIXIN) {//微信登录

                dismissLoadingDialog();
                //刷新手机号
                SPUtils.getInstance("lover_pet_user").put("current_phone", userBean.userPhone);
                if (!TextUtils.isEmpty(userBean.userPhone)) {
                    xetPhone.setText(userBean.userPhone);
                }
                PetCommonUtil.checkAgreeRule(LoginActivity.this);
                new Handler().postDelayed(() -> {
                    handleLoginResult(userBean);
                }, 500);
            }
        }
    }

    @Override
    public void wxLoginError(int code, String errorMsg) {
        // Reports the failure under "WeChat" and clears wxCode so a retry is accepted. A code of
        // 500 shows the timeout text "登录超时" instead of the server message.
        HttpUtil.loginUploadData("WeChat", errorMsg);
        wxCode = "";
        //微信登录
        ToastUtils.showShort(500 == code ? "登录超时" : errorMsg);

    }

    //处理登录成功后的 结果
    private void handleLoginResult(UserBean userBean) {
        // The user is stored before the token check, so a user without a token is saved too.
        PetUserApp.updateUserBean(userBean);
        if (EmptyUtils.isNotEmpty(userBean.token)) {
            showMessage("登录成功");
            PetUserApp.updateIsLogin(true);
            // Other screens learn of the login through EventBus, with requestCode carried in the
            // event.
            EventBus.getDefault().post(new EventCenter<>(EventCenter.CODE_LOGIN_ON, requestCode));
            PetUserApp.addOrDelPushAlias(mContext, true, userBean); //绑定别名

            HttpUtil.loginUploadData("WeChat", "success");

            // A caller waiting for a result gets RESULT_OK; on first launch the main screen opens
            // instead. In both cases the chat login starts and this screen closes.
            if (requestCode > 0) {
                setResult(RESULT_OK);
            } else {
                //首次启动，退出直接跳转首页
                ARouterUtils.navigation("/app/main/MainActivity");
            }
            PetCommonUtil.goNimRegAndLogin();
            finish();
        } else {//未绑定，跳转绑定
            // An empty token means the account has no bound phone, so BindPhoneActivity gets the
            // phone and the temporary token. It is opened for a result when requestCode is above
            // 0, so onActivityResult can close this screen.
            Bundle data = new Bundle();
            data.putString("current_phone", phone);
            data.putString("temp_token", userBean.tempToken);

            if (requestCode > 0) {
                data.putInt(Constant.KEY_FOR_RESULT_LOGIN, requestCode);
                readyGoForResult(BindPhoneActivity.class, requestCode, data);
            } else {
                readyGo(BindPhoneActivity.class, data);
            }
        }
    }

    private void openUserAgreement(View view) {
        CommonWebActivity.startActivity(mContext, Constant.URL_H5_ACCOUNT_XIEYI, "用户协议");
    }

    private void openPrivacyPolicy(View view) {
        CommonWebActivity.startActivity(mContext, Constant.URL_H5_ACCOUNT_YINSI, "隐私政策");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter hides the field, hence this.requestCode. When the SMS or bind screen
        // returns OK, that result is passed up and this screen closes.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The phone is taken from the box text. It is saved only if it
        // passes the mobile format check.
        phone = xetPhone.getText().toString().trim();
        if (CommonUtil.isMoblie(phone)) {
            SPUtils.getInstance("lover_pet_user").put("current_phone", phone);
        }
    }

    @Override
    public void onDestroy() {
        // Tear-down order: unregister WeChat, release the player, detach listeners, drop the view,
        // then empty the container before super.onDestroy.
        WXUtils.getInstance().unregister(this);
        if (loginVideoView != null) {
            loginVideoView.setPath("");
            loginVideoView.suspend();
            loginVideoView.setOnPreparedListener(null);
            loginVideoView.setOnPreparedListener(null);
            loginVideoView.setOnCompletionListener(null);
            loginVideoView = null;
        }
        if (videoViewVontainer != null) {
            videoViewVontainer.removeAllViews();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Needed on every return, because onStop's pause releases the player rather than pausing
        // it.
        if (loginVideoView != null)
            loginVideoView.setVideo();
    }

    private void goSmsActivity(Bundle bundle) {
        // The for-result branch carries requestCode so the SMS screen's result reaches
        // onActivityResult; otherwise the screen is opened by route path with the same bundle.
        if (requestCode > 0) {
            bundle.putString("current_phone", phone);
            bundle.putInt(Constant.KEY_FOR_RESULT_LOGIN, requestCode);
            readyGoForResult(SendSmsActivity.class, requestCode, bundle);
        } else {
            ARouterUtils.navigation("/app/login/SendSmsActivity", bundle);
        }
    }

    private void initAgreementText() {
        SpanUtils.with(tvRule)
                .append("登录注册即代表您同意")
                .create();
        // A transparent highlight keeps the rule text from flashing a colour when it is tapped;
        // the two linked layouts open the agreement pages in CommonWebActivity.
        tvRule.setHighlightColor(getResources().getColor(R.color.transparent));
        llyXieyi.setOnClickListener(v -> openUserAgreement(v));
        llyPrimy.setOnClickListener(v -> openPrivacyPolicy(v));
    }

    @Override
    public void onStop() {
        // The player is released before super.onStop, so no video plays while the screen is
        // hidden.
        if (loginVideoView != null) {
            loginVideoView.pause();
        }
        super.onStop();
    }
}
