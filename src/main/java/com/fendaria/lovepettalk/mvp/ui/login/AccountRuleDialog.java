/*
 * Shows a centered consent dialog whose text makes two bracketed titles into clickable links, each
 * opening a URL in a viewing app. convertView finds the views, fills in the first text and wires
 * up the two buttons. The firstStep flag drives a two-stage refusal: the first reject swaps in a
 * warning text and relabels the title and reject button, and the second reject dismisses the
 * dialog and reports cancel. Agree dismisses and reports confirm at either stage. The
 * DialogCallback is optional, and tapping outside the dialog cannot cancel it.
 */
package com.fendaria.lovepettalk.mvp.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.coorchice.library.SuperTextView;
import com.fendaria.lib.widget.dialog.DialogCallback;
import com.fendaria.lib.widget.dialog.dialogfragment.BaseDialogFragment;
import com.fendaria.lib.widget.dialog.dialogfragment.BottomDialogFragment;
import com.fendaria.lib.widget.dialog.dialogfragment.ViewHolder;
import com.fendaria.lovepettalk.Constant;
import com.fendaria.lovepettalk.R;

public class AccountRuleDialog extends BottomDialogFragment {
    private TextView contentView;
    private DialogCallback callback;
    private TextView titleView;

    /**
     * True until the first reject tap; once false it stays false for this instance, so every later
     * reject closes the dialog.
     */
    private boolean firstStep = true;

    public AccountRuleDialog() {
        // show the dialog centered
        setLocal(Local.CENTER);
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialogFragment dialog) {
        super.convertView(holder, dialog);

        contentView = holder.getView(R.id.stv_content);
        SuperTextView stvReject = holder.getView(R.id.stv_reject);
        SuperTextView stvAgree = holder.getView(R.id.stv_agree);
        titleView = holder.getView(R.id.tv_title);

        // Runs only after contentView is assigned above, because setTvRuleContent returns early
        // while it is null.
        setTvRuleContent();

        stvReject.setOnClickListener(v -> {
            // On the first tap the content, reject label and title change, but the dialog stays
            // open and no callback fires.
            if (firstStep) {
                firstStep = false;
                setPrivacyWarningContent();
                stvReject.setText("仍不同意");
                titleView.setText("温馨提示");
            } else {
                // Dismiss happens before the callback, and the callback is skipped when
                // setCallback was never called; both callbacks receive an empty string.
                dismiss();
                if(null != this.callback){
                    callback.cancel("");
                }
            }
        });

        //点击同意按钮
        stvAgree.setOnClickListener(v-> {
            dismiss();
            if(null != this.callback){
                callback.confirm("");
            }
        });
    }

    public void setTvRuleContent(){
        if (contentView == null) return;

        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openLink(Constant.URL_H5_ACCOUNT_XIEYI);
            }

            // Skipping the superclass call means the default link color and underline are never
            // applied, so the color comes only from setForegroundColor below.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // 重写此方法，可以更改文本的样式，如颜色、下划线等
                ds.setUnderlineText(false); // 移除下划线
            }
        };
        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openLink(Constant.URL_H5_ACCOUNT_YINSI);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // 重写此方法，可以更改文本的样式，如颜色、下划线等
                ds.setUnderlineText(false); // 移除下划线
            }
        };
        // Builds the text in order: lead sentence, two link titles in #FF3DB4CC each bound to its
        // own span, then the closing sentence; create() applies the result to contentView.
        SpanUtils.with(contentView)
                .append("为更好地保障您的个人权益，我们依据相关法律法规要求，制定了")
                .append("《用户协议》").setForegroundColor(Color.parseColor("#FF3DB4CC"))
                .setClickSpan(userAgreementSpan)

                .append("《隐私政策》").setForegroundColor(Color.parseColor("#FF3DB4CC"))
                .setClickSpan(privacyPolicySpan)

                .append("，请您在点击同意前仔细阅读并充分理解相关条款。").create();
        // A transparent highlight color stops a tapped link from being shaded while pressed.
        contentView.setHighlightColor(getContext().getResources().getColor(R.color.transparent));
    }

    /**
     * Uses the same pair of links as setTvRuleContent with different surrounding text; it is
     * called only from the first reject tap.
     */
    private void setPrivacyWarningContent() {
        if (contentView == null) return;
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openLink(Constant.URL_H5_ACCOUNT_XIEYI);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // 重写此方法，可以更改文本的样式，如颜色、下划线等
                ds.setUnderlineText(false); // 移除下划线
            }
        };
        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openLink(Constant.URL_H5_ACCOUNT_YINSI);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // 重写此方法，可以更改文本的样式，如颜色、下划线等
                ds.setUnderlineText(false); // 移除下划线
            }
        };
        SpanUtils.with(contentView)
                .append("我们深知个人信息对您非常重要，我们将按照法律法规要求，采取相应安全保护措施，尽力保护您的个人信息安全可控。再次邀请您同意")
                .append("《用户协议》").setForegroundColor(Color.parseColor("#FF3DB4CC"))
                .setClickSpan(userAgreementSpan)
                .append("《隐私政策》").setForegroundColor(Color.parseColor("#FF3DB4CC"))
                .setClickSpan(privacyPolicySpan)
                .append("。").create();
        contentView.setHighlightColor(getContext().getResources().getColor(R.color.transparent));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_account_rule;
    }

    @Override
    public void onStart() {
        // The width is the screen width minus 106dp. For example, a 1080px screen at density 3
        // gives 1080 - 318 = 762px. It is set before super.onStart() runs.
        setWidth(ScreenUtils.getScreenWidth() - SizeUtils.dp2px(106));
        super.onStart();
    }

    @Override
    public BottomDialogFragment setCancelOutside(boolean cancelOutside) {
        // Ignores the argument and always forwards false to the base class.
        return super.setCancelOutside(false);
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    private void openLink(String url) {
        // Builds an ACTION_VIEW intent for the URL; if no installed app can handle it,
        // startActivity throws ActivityNotFoundException.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }



}
