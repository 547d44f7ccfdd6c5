/*
 * First step of account cancellation. It shows the stored user's phone number and a notice text
 * whose link opens an H5 page. Its apply button moves on to CancellationConfirmActivity only when
 * the check box is ticked. The user comes from PetUserApp.getUserBean; if there is none, the
 * account text keeps its layout value.
 */
package com.fendaria.lovepettalk.mvp.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.base.BaseActivity;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lovepettalk.Constant;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.UserBean;
import com.fendaria.lovepettalk.mvp.ui.act.CommonWebActivity;
import com.fendaria.lovepettalk.utils.ToastUtils;

public class CancellationActivity extends BaseTActivity {
    @BindView(R.id.tv_account)
    public TextView tvAccount;
    @BindView(R.id.check_box)
    public CheckBox checkBox;
    @BindView(R.id.tv_agreement)
    public TextView tvAgreement;


    @Override
    public int getLayoutId() {
        return R.layout.activity_cancellation;
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        //取本地会员信息
        UserBean Currentuser = PetUserApp.getUserBean();
        if (Currentuser != null) {
            // The phone number is read straight from the bean's userPhone field.
            tvAccount.setText(Currentuser.userPhone);
        }

        initAgreementText();
    }


    @OnClick({R.id.stv_apply})
    @Override
    public void onClick(View v) {
        if (CommonUtil.isFastClick(500)) return;
        if (v.getId() == R.id.stv_apply) {
            // With the box unticked, a toast asks the user to read and tick the notice, and the
            // screen stays.
            if (checkBox.isChecked()) {
                readyGo(CancellationConfirmActivity.class);
            } else {
                ToastUtils.showShort("请先阅读并勾选注销须知");
            }
        }
    }

    private void initAgreementText() {
        // The spans below use fixed character offsets 17 to 23 of this string resource. Every
        // translation must be at least 23 characters long, or setSpan throws
        // IndexOutOfBoundsException, and those characters should be the link words.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(getString(R.string.cancellation_need_know));
        // The colour span and the click span share one range, so the coloured text is exactly the
        // tappable part. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3DB4CC")), 17, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens the cancellation notice URL in CommonWebActivity with the title "注销须知".
                CommonWebActivity.startActivity(getBaseActivity(CancellationActivity.this), Constant.URL_H5_ACCOUNT_CANCELLATION, "注销须知");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // This override sets no colour, so the span's default link colour and underline
                // are not applied. Only the underline is removed, and the colour comes from the
                // ForegroundColorSpan.
                ds.setUnderlineText(false);
            }
        }, 17, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(spannableString);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops a coloured background from being painted over the link
        // while it is pressed.
        tvAgreement.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Lets the anonymous span reach the activity's inherited mContext, typed as BaseActivity, for
     * CommonWebActivity.startActivity.
     */
    public static BaseActivity getBaseActivity(CancellationActivity baseActivity) {
        return baseActivity.mContext;
    }
}
