/*
 * Lets the user enter a phone number to bind and request an SMS code for it. The phone, a
 * temporary token and an optional request code arrive in the intent extras. Typing recolors the
 * send button; tapping it validates the number, stores it in currentPhone and asks SmsPresent to
 * send. The presenter answers through smsSuccess: an "already bound" failure opens a dialog, other
 * failures show a toast, and success moves on to SendSmsActivity with the phone and token. When a
 * request code was given, a RESULT_OK from SendSmsActivity closes this screen with RESULT_OK too.
 */
package com.fendaria.lovepettalk.mvp.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.coorchice.library.SuperTextView;
import com.fendaria.lib.arouter.ARouterUtils;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.widget.XEditText;
import com.fendaria.lib.widget.toolbar.SToolbar;
import com.fendaria.lovepettalk.Constant;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.listeners.DialogButtonClickListener;
import com.fendaria.lovepettalk.mvp.contract.SendSmsContract;
import com.fendaria.lovepettalk.mvp.present.SmsPresent;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.fendaria.lovepettalk.widget.CustomerDialog;

@CreatePresenter(presenter = {SmsPresent.class})
@Route(path = "/app/login/BindPhoneActivity")
public class BindPhoneActivity extends BaseTActivity implements SendSmsContract.ISmsView {

    @BindView(R.id.stl_title)
    public SToolbar stlTitle;
    @BindView(R.id.xet_phone)
    public XEditText xetPhone;
    @BindView(R.id.stv_code)
    public SuperTextView stvCode;
    @PresenterVariable
    public SmsPresent smsPresent;
    @Autowired(name = "current_phone")
    public String currentPhone;
    public String tempToken;
    public int requestCode;

    @Override
    public void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        currentPhone = extras.getString("current_phone");
        tempToken = extras.getString("temp_token");
        Intent intent = getIntent();
        // requestCode defaults to 0 when the extra is absent, and 0 later selects plain route
        // navigation instead of a for-result launch.
        requestCode = intent.getIntExtra(Constant.KEY_FOR_RESULT_LOGIN, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        xetPhone.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-blank input shows the send button in solid white; empty or
                // whitespace-only input uses #99FFFFFF, which is white at about 60% alpha.
                if (xetPhone.getText().toString().trim().length() > 0) {
                    stvCode.setTextColor(Color.WHITE);
                } else {
                    stvCode.setTextColor(Color.parseColor("#99FFFFFF"));
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        });

    }

    @Override
    public void initData() {
        stvCode.setOnClickListener(v -> onSendCodeClick(v));
    }

    /**
     * 获取验证码
     */
    private void onSendCodeClick(View v) {
        hideSoftKeyBoard();
        if (checkPhoneInput()) {
            // currentPhone here holds the trimmed text just set by checkPhoneInput, replacing
            // whatever value arrived in the extras.
            smsPresent.sendSms(currentPhone, 2);
        }
    }

    /**
     * 校验输入信息
     */
    private boolean checkPhoneInput() {
        //校验手机号码
        if (TextUtils.isEmpty(xetPhone.getText())) {
            ToastUtils.showShort("请输入手机号码");
            return false;
        } else {
            // This is reached only for non-empty text, and the trimmed value is stored before the
            // format check, so currentPhone changes even when the check fails.
            currentPhone = xetPhone.getText().toString().trim();
            if (!CommonUtil.isMoblie(currentPhone)) {
                ToastUtils.showShort("手机号格式不正确");
                return false;
            }
        }
        return true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the code this screen used to start SendSmsActivity, then passes RESULT_OK up the
        // chain before finishing.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void smsSuccess(boolean isSuccess, String msg) {
        if (!isSuccess) {
            //提示用户
            if (!TextUtils.isEmpty(msg) && msg.contains("绑定")) {
                //弹窗提示
                CustomerDialog dialog = new CustomerDialog(BindPhoneActivity.this, new DialogButtonClickListener() {
                    @Override
                    public void onPositiveClick(String str) {//换个号码
                        xetPhone.setText("");
                    }

                    @Override
                    public void onNegtiveClick() {//重新登录
                        readyGo(new Intent(BindPhoneActivity.this, LoginActivity.class));
                        finish();
                    }
                }, 0);
                dialog.setButtonText("重新登录", "换个号码");
                dialog.setSingleMsg("该手机号已被绑定");
                dialog.show();
            } else {
                ToastUtils.showShort(msg);
            }
        } else {
            ToastUtils.showShort("短信验证码已发送，请注意查收！");
            Bundle bundle = new Bundle();
            bundle.putString("current_phone", currentPhone);
            bundle.putString("temp_token", tempToken);
            PetUserApp.isBindPhone = true;
            // Navigation runs 500 ms after the toast, on the looper of the calling thread, so this
            // callback must arrive on a thread that has a Looper.
            new Handler().postDelayed(() -> goToSendSmsActivity(bundle), 500);
        }
    }

    private void goToSendSmsActivity(Bundle bundle){
        // A positive requestCode is put into the bundle and used for a for-result launch so that
        // onActivityResult can react; otherwise the route opens without expecting a result.
        if (requestCode > 0){
            bundle.putInt(Constant.KEY_FOR_RESULT_LOGIN, requestCode);
            readyGoForResult(SendSmsActivity.class, requestCode, bundle);
        }else {
            ARouterUtils.navigation("/app/login/SendSmsActivity", bundle);
        }
    }
}
