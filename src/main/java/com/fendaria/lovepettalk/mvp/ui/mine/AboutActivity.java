/*
 * Shows the app version, an IPC text fetched through AboutPresent, and a customer-service number
 * that opens the dialer after a call-permission check. On start it enters the loading state and
 * asks the presenter for the text, which comes back through getIpcNumber. Separately, initData
 * switches to content after two seconds whatever the reply. A permission tip banner (tipsLl) is
 * filled by HomeUtils when the permission check takes its second callback, and hidden again after
 * each dial attempt.
 */
package com.fendaria.lovepettalk.mvp.ui.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.utils.AppUtil;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.RxUtil;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.IPCBean;
import com.fendaria.lovepettalk.mvp.contract.AboutContract;
import com.fendaria.lovepettalk.mvp.present.AboutPresent;
import com.fendaria.lovepettalk.utils.HomeUtils;

@CreatePresenter(presenter = {AboutPresent.class})
public class AboutActivity extends BaseTActivity implements AboutContract.IPCView {

    @PresenterVariable
    public AboutPresent presenter;

    @BindView(R.id.tv_version)
    public TextView tvVersion;
    @BindView(R.id.IpcTv)
    public TextView IpcTv;


    @BindView(R.id.tipsLl)
    public LinearLayout tipsLl;
    @BindView(R.id.titleTips)
    public TextView titleTips;
    @BindView(R.id.contentTips)
    public TextView contentTips;

    @Override
    public boolean isLoadDefaultTitleBar() {
        return false;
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
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        tvVersion.setText("版本：V" + AppUtil.getVersionName(this));
        // The loading state is not ended by getIpcNumber; only the delayed showContent in initData
        // ends it.
        showLoading();
        presenter.getIpcNumber();
    }

    @Override
    public void initData() {
        // This fixed 2000 ms timer shows the content even if the presenter has not replied or the
        // request failed.
        postDelayed(this::showContent, 2000L);
    }

    @OnClick({R.id.tv_phone_num})
    @Override
    public void onClick(View v) {
        // Taps within 500 ms of the last accepted one are dropped, on top of the debouncing
        // listener set up by the view binding.
        if (CommonUtil.isFastClick(500)) return;
        if (v.getId() == R.id.tv_phone_num) {
            // 客服电话
            callPhone("0000-00000000");
        }
    }

    public void callPhone(String phone) {
        // The first callback receives a boolean and forwards it to dialPhone; the second fills the
        // permission tip banner instead of dialing.
        RxUtil.checkCallPermission(this, result -> {
            dialPhone(phone, result);
        }, () -> {
            showPermissionTips();
        });
    }

    private void dialPhone(String phone, boolean result) {
        // 检查通话权限
        if (result) {
            // 用intent启动拨打电话
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            startActivity(intent);
        }
        // The banner is hidden whether or not the dialer was opened, clearing any tip the second
        // callback showed.
        tipsLl.setVisibility(View.GONE);
    }

    /*
     * 拨打电话授权通知
     * */
    private void showPermissionTips() {
        // HomeUtils writes the tip title and body into the two text views, with tipsLl passed as
        // their container.
        HomeUtils.setPermisionText(this, titleTips, contentTips, tipsLl, 3);
    }


    @Override
    public void getIpcNumber(IPCBean ipcNumber) {
        // Presenter callback; it only sets the text and leaves the loading state to the timer in
        // initData.
        IpcTv.setText(ipcNumber.getContent());
    }
}
