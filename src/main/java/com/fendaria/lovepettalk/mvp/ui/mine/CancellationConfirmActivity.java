/*
 * Shows the cancellation confirmation screen with the signed-in phone number, a warning notice led
 * by an icon, and two buttons. The continue button runs the push alias call for the current user
 * and asks the presenter to cancel the account. The presenter answers through showCancellation,
 * which opens the success screen, opens the failure screen with the server's message, or shows a
 * toast. The other button opens MainActivity at INDEX_MY.
 */
package com.fendaria.lovepettalk.mvp.ui.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.widget.MyImageSpan;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.CancellationResultBean;
import com.fendaria.lovepettalk.bean.UserBean;
import com.fendaria.lovepettalk.mvp.contract.MineContract;
import com.fendaria.lovepettalk.mvp.present.UserCancellationPresent;
import com.fendaria.lovepettalk.mvp.ui.main.MainActivity;
import com.fendaria.lovepettalk.utils.ToastUtils;

@CreatePresenter(presenter = UserCancellationPresent.class)
public class CancellationConfirmActivity extends BaseTActivity implements MineContract.cancellationView {

    /**
     * onClick calls doCancellation on this presenter, and its result comes back through
     * showCancellation.
     */
    @PresenterVariable
    public UserCancellationPresent presenter;

    @BindView(R.id.tv_account)
    public TextView tvAccount;
    @BindView(R.id.stv_notice)
    public SuperTextView stvNotice;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancellation_confrim;
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)//状态栏颜色，不写默认透明色
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        UserBean userBean = PetUserApp.getUserBean();
        // Without a user bean the account text keeps whatever the layout gives it.
        if (userBean != null) {
            tvAccount.setText(userBean.userPhone);
        }
        String notice = getString(R.string.cancellation_apply_notice);
        // An empty notice string skips setNotice, so the icon is never shown alone.
        if (!TextUtils.isEmpty(notice)) setNotice(notice);
    }

    @OnClick({R.id.stv_go_on, R.id.stv_see_see})
    @Override
    public void onClick(View v) {
        // Taps for which CommonUtil.isFastClick(500L) returns true are dropped, on top of the
        // binding's own debouncing listener.
        if (CommonUtil.isFastClick(500L)) return;
        int id = v.getId();
        if (id == R.id.stv_go_on) {
            PetUserApp.addOrDelPushAlias(CancellationConfirmActivity.this, false, PetUserApp.getUserBean());
            presenter.doCancellation();
        } else if (id == R.id.stv_see_see) {
            MainActivity.startMainActivity(MainActivity.INDEX_MY);
        }
    }

    private void setNotice(String notice) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_circle_warn); // 要替换的标签
        MyImageSpan imageSpan = new MyImageSpan(this, bitmap);

        // 标签名
        String icon = "icon_circle_warn ";
        SpannableString spannableString = new SpannableString(icon);
        // 起始位置 ， 结束位置， 要替换的图片
        spannableString.setSpan(imageSpan, 0, 16, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        stvNotice.setText(spannableString);
        stvNotice.append(notice);
    }

    @Override
    public void showCancellation(int status, String errorMsg, CancellationResultBean cancellationResultBean) {
        // Status 0 with no result bean is handled as success. A non-null bean passes its getBizMsg
        // and getBizMsgSub to CancellationFailActivity as the "title" and "content" extras, the
        // keys that activity reads. Any other status only shows errorMsg as a toast.
        if (status == 0) {
            if (cancellationResultBean == null) {
                ToastUtils.showShort("注销成功");
                readyGo(CancellationSuccessActivity.class);
            } else {
                Intent intent = new Intent(this, CancellationFailActivity.class);
                intent.putExtra("title", cancellationResultBean.getBizMsg());
                intent.putExtra("content", cancellationResultBean.getBizMsgSub());
                startActivity(intent);
            }
        } else {
            ToastUtils.showShort(errorMsg);
        }
    }

}
