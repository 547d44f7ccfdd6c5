/*
 * Shows a fixed-size, centered dialog that displays a customer-service phone number and lets the
 * user ask to call it or close it. The number comes from the fragment's tag. onViewCreated fills
 * the text views from it, and a tap on the number hands the same tag to the registered
 * CallPhoneListener, which does the calling. The dialog itself dials nothing.
 */
package com.fendaria.lovepettalk.widget;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lovepettalk.R;
import com.netease.yunxin.kit.common.utils.SizeUtils;

public class PhoneDialog extends BaseDialogFragment {
    @BindView(R.id.tips)
    public TextView tips;
    @BindView(R.id.phone)
    public TextView phone;

    public CallPhoneListener callPhoneListener;

    //设置宽带
    @Override
    public int getWidth() {
        return (int) SizeUtils.dp2px(279);
    }

    //设置高度
    @Override
    public int getHeight() {
        return (int) SizeUtils.dp2px(126);
    }

    //获取位置
    @Override
    public int getLocation() {
        return Gravity.CENTER;
    }

    //设置动画
    @Override
    public int getAnimation() {
        return 0;
    }

    //设置布局
    @Override
    public int getContentView() {
        return R.layout.phone_dialog;
    }

    @Override
    public boolean getCancel() {
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An empty or null tag means there is no number, so only the tips text changes and the
        // phone view keeps the text from its layout.
        if(TextUtils.isEmpty(getTag())){
            tips.setText("暂无客服电话");
        }else{
            tips.setText("详情请拨打客服电话咨询");
            phone.setText(getTag());
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.phone, R.id.closeImg})
    public void onClick(View view){
        // A tap that comes too soon after the previous one is dropped before any branch runs.
        if(CommonUtil.isFastClick())return;
        switch (view.getId()){
            case R.id.phone:
                // Nothing happens when there is no number or when no listener has been set.
                if(!TextUtils.isEmpty(getTag())){
                    if(callPhoneListener!=null) {
                        callPhoneListener.callPhone(getTag());
                    }
                }
                break;
            case R.id.closeImg:
                dismiss();
                break;
        }
    }

    public void setCallPhoneListener(CallPhoneListener callPhoneListener) {
        this.callPhoneListener = callPhoneListener;
    }

    public interface CallPhoneListener{
        public void callPhone(String phone);
    }
}
