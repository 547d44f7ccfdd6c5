/*
 * Shows the cancellation success screen and clears local login state as soon as it initializes. It
 * cleans the cookies, replaces the stored user with an empty UserBean and sets the login flag to
 * false. The confirm button then calls PetUserApp.logout. That button, the toolbar's left view and
 * the back key all open MainActivity at INDEX_MY.
 */
package com.fendaria.lovepettalk.mvp.ui.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.coorchice.library.SuperTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.utils.ViewUtils;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.UserBean;
import com.fendaria.lovepettalk.mvp.ui.main.MainActivity;
import com.fendaria.lovepettalk.widget.ToolbarView;

public class CancellationSuccessActivity extends BaseTActivity {

    @BindView(R.id.ctb_title)
    public ToolbarView toolbar;
    @BindView(R.id.tv_account)
    public TextView tvAccount;
    @BindView(R.id.stv_confirm)
    public SuperTextView stvConfirm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancellation_success;
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.white)//状态栏颜色，不写默认透明色
                .fitsSystemWindows(true).statusBarDarkFont(true).keyboardEnable(true).init();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        // The phone number is read before updateUserBean below replaces the user. Moving this read
        // after that call would take the number from the empty bean.
        UserBean userBean = PetUserApp.getUserBean();
        if (userBean != null) {
            tvAccount.setText("申请注销账号：" + userBean.userPhone);
        }

        UserBean clearUserBean = new UserBean();
        ViewUtils.cleanCookie(mContext);
        PetUserApp.updateUserBean(clearUserBean);
        PetUserApp.updateIsLogin(false);

        stvConfirm.setOnClickListener(v -> {
            PetUserApp.logout();
            MainActivity.startMainActivity(MainActivity.INDEX_MY);
        });

        // goBack goes through onBackPressed, so the toolbar and the back key share one path.
        toolbar.getToolbarLeft().setOnClickListener(v -> goBack(v));
    }

    private void goBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        MainActivity.startMainActivity(MainActivity.INDEX_MY);
    }

}
