/*
 * Shows a bottom payment sheet for an inquiry: it prints the final price and a discount note from
 * an InquiryPriceBean, lets the user pick one of two payment rows and toggle agreement to the
 * inquiry terms, and on the pay button hands the chosen option to a PaySelectCallback. The price
 * bean comes in through the constructor and the callback through setCallback, which returns this
 * so both can be chained before showing. convertView wires every listener, and the selection and
 * agreement flags live in fields that are read only when pay is tapped.
 */
package com.fendaria.lovepettalk.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.DigitUtil;
import com.fendaria.lib.widget.dialog.dialogfragment.BaseDialogFragment;
import com.fendaria.lib.widget.dialog.dialogfragment.BottomDialogFragment;
import com.fendaria.lib.widget.dialog.dialogfragment.ViewHolder;
import com.fendaria.lovepettalk.Constant;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.InquiryPriceBean;
import com.fendaria.lovepettalk.mvp.ui.act.CommonWebActivity;
import com.fendaria.lovepettalk.utils.ToastUtils;

/**
 * 咨询微信支付宝支付框
 */
public class InquiryPayDialog extends BottomDialogFragment {
    /**
     * True means the rl_wechat_pay row is chosen; it starts selected and is the value select()
     * receives.
     */
    private boolean wechatSelected = true;
    /**
     * Agreement starts accepted, so pay works without touching the checkbox; toggleAgreement flips
     * it.
     */
    private boolean agreed = true;
    public InquiryPriceBean inquiryPrice;

    /**
     * 支付选择
     */
    public interface PaySelectCallback {
        void select(boolean isWechat);
    }

    /**
     * Null is allowed: onPayClick then returns silently after the agreement check.
     */
    public PaySelectCallback callback;

    public InquiryPayDialog(InquiryPriceBean price) {
        inquiryPrice = price;
        // Tapping outside the sheet closes it.
        setCancelOutside(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.view_dialog_inquiry_pay;
    }

    private void onCloseClick(View v) {
        dismiss();
        dismissDialog();
    }

    private void selectWechatPay(ViewHolder holder, View view) {
        wechatSelected = true;
        // Each row only swaps the two check images and the flag; nothing is reported until pay is
        // tapped.
        holder.getView(R.id.iv_ali_check).setBackgroundResource(R.mipmap.uncheck);
        holder.getView(R.id.iv_wechat_check).setBackgroundResource(R.mipmap.checked);
    }

    private void selectAliPay(ViewHolder holder, View view) {
        wechatSelected = false;
        holder.getView(R.id.iv_ali_check).setBackgroundResource(R.mipmap.checked);
        holder.getView(R.id.iv_wechat_check).setBackgroundResource(R.mipmap.uncheck);
    }

    private void onPayClick(View view) {
        if (!agreed) {
            ToastUtils.showShort("请阅读并同意《咨询协议》");
            return;
        }
        if (callback == null) return;

        // select() is called only when CommonUtil.isFastClick() returns false; a blocked tap is
        // dropped, not queued.
        if (!CommonUtil.isFastClick()) {
            callback.select(wechatSelected);
        }
    }

    private void toggleAgreement(ImageView mIvKnow, View v) {
        agreed = !agreed;
        if (agreed) {
            mIvKnow.setImageResource(R.mipmap.checked);
        } else {
            mIvKnow.setImageResource(R.mipmap.uncheck);
        }
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialogFragment dialog) {
        super.convertView(holder, dialog);

        ClickableSpan clickableSpanOne = new ClickableSpan() {
            // Leaving the paint untouched also skips ClickableSpan's default link color, so the
            // orange from setForegroundColor stays.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //不需要有下划线
            }

            @Override
            public void onClick(@NonNull View widget) {
                CommonWebActivity.startActivity(getContext(), Constant.URL_H5_INQUIRY_SERVICE, "咨询协议");
            }
        };
        /*把有高亮色的字符串插入到spannableString*/
        TextView mTvKnow = holder.getView(R.id.tv_know);
        // A transparent highlight color keeps the tapped 《咨询协议》 span from showing a colored
        // background.
        mTvKnow.setHighlightColor(getResources().getColor(android.R.color.transparent));
        SpanUtils.with(mTvKnow)
                .append("我已阅读并同意")
                .append("《咨询协议》").setForegroundColor(getContext().getResources().getColor(R.color.color_orange_ff8840))
                .setClickSpan(clickableSpanOne)
                .create();

        // Returning here also skips every listener set below, so with a null price the close icon,
        // payment rows, pay button and checkbox get no handlers from this class.
        if (inquiryPrice == null) return;

        PriceView mTvMoney = holder.getView(R.id.tv_money);
        mTvMoney.setText(DigitUtil.formatMoney(inquiryPrice.getFinalPrice()));

        TextView mTvDesc = holder.getView(R.id.tv_desc);
        // The order of checks decides the note: an original price of 0 wins over the new-user
        // flag, which wins over membership; anything else hides the note.
        if (inquiryPrice.getOriginalPrice() == 0) {
            //原价为0是免费
            mTvDesc.setText("(" + "免费" + ")");
        } else if (inquiryPrice.isUseNewUserFreeCount()) {
            mTvDesc.setText("(新用户本次免费)");
        } else if ((inquiryPrice.getMemberType() == 1 || inquiryPrice.getMemberType() == 2) && "using".equals(inquiryPrice.getMemberExpireStatus())) {
            if (inquiryPrice.getFinalPrice() == 0) {
                mTvDesc.setText("(会员本次免费)");
            } else {
                // inquiryDiscount is divided by 10 as a float, e.g. 85 gives 8.5 and the text
                // (会员8.5折), while 80 gives 8.0.
                mTvDesc.setText("(会员" + inquiryPrice.getInquiryDiscount() / 10f + "折" + ")");
            }
        } else {
            mTvDesc.setVisibility(View.GONE);
        }
        holder.setOnClickListener(R.id.iv_close, this::onCloseClick);
        holder.getView(R.id.rl_wechat_pay).setOnClickListener(view -> {
            selectWechatPay(holder, view);
        });
        holder.getView(R.id.rl_ali_pay).setOnClickListener(view -> {
            selectAliPay(holder, view);
        });
        holder.getView(R.id.tv_pay).setOnClickListener(this::onPayClick);
        ImageView mIvKnow = holder.getView(R.id.iv_know);
        mIvKnow.setOnClickListener(v -> toggleAgreement(mIvKnow, v));
    }

    @Override
    public void onStart() {
        super.onStart();
        setDimAmount(0.5f);//背景透明度
    }

    public InquiryPayDialog setCallback(PaySelectCallback callback) {
        this.callback = callback;
        return this;
    }
}
