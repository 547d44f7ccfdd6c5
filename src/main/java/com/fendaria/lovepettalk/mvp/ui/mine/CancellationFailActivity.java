/*
 * Shows why an account cancellation failed. The "title" and "content" extras from the launching
 * intent fill the reason and solution texts next to the signed-in phone number. The confirm
 * button, the toolbar's left view and the back key all open MainActivity at INDEX_MY.
 */
package com.fendaria.lovepettalk.mvp.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.UserBean;
import com.fendaria.lovepettalk.mvp.ui.main.MainActivity;
import com.fendaria.lovepettalk.widget.ToolbarView;

public class CancellationFailActivity extends BaseTActivity implements View.OnClickListener {

    @BindView(R.id.ctb_title)
    public ToolbarView toolbar;
    @BindView(R.id.tv_reason)
    public TextView tvReason;
    @BindView(R.id.tv_solution)
    public TextView tvSolution;
    @BindView(R.id.tv_account)
    public TextView tvAccount;

    /**
     * Both are read from the intent in initViewsAndEvents and stay null when the extra is absent.
     */
    private String title;
    private String content;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancellation_fail;
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.white)//状态栏颜色，不写默认透明色
                .fitsSystemWindows(true).statusBarDarkFont(true).keyboardEnable(true).init();
    }

    private void readIntentExtras() {
        // These keys must match the ones CancellationConfirmActivity puts into the intent.
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            content = getIntent().getStringExtra("content");
        }
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        readIntentExtras();

        UserBean userBean = PetUserApp.getUserBean();
        if (userBean != null) {
            tvAccount.setText("申请注销账号：" + userBean.userPhone);
        }
        tvReason.setText(title);
        tvSolution.setText(content);
        // The toolbar's left view opens the main screen instead of finishing this one.
        toolbar.getToolbarLeft().setOnClickListener(v -> MainActivity.startMainActivity(MainActivity.INDEX_MY));
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not simply finish this screen; it opens the main
        // screen at INDEX_MY instead.
        MainActivity.startMainActivity(MainActivity.INDEX_MY);
    }

    @OnClick(R.id.stv_confirm)
    @Override
    public void onClick(View v) {
        // Taps for which CommonUtil.isFastClick(500L) returns true are ignored.
        if (CommonUtil.isFastClick(500L)) return;
        if (v.getId() == R.id.stv_confirm) {
            MainActivity.startMainActivity(MainActivity.INDEX_MY);
        }
    }
}
