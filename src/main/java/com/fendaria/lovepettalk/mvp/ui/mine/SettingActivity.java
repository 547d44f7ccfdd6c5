/*
 * Shows the account settings screen, covering profile, phone, WeChat binding, cache size, legal
 * pages and login or logout, and switches its content on whether a user is logged in. onResume
 * calls initView, which either shows the account rows and asks SettingPresent for the user's
 * details or hides those rows. The presenter answers through showSetingInfo, showBindWechat and
 * showUnBindWechat, which keep the isWechatBound flag in step with the WeChat row. A WeChat bind
 * goes out through WXUtils, and its result comes back as a BindEvent on RxBus; the event's code
 * then reaches the presenter after a delay. One Handler runs these delayed jobs, and onDestroy
 * clears it.
 */
package com.fendaria.lovepettalk.mvp.ui.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendaria.lib.arouter.ARouterUtils;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.rx.RxBus;
import com.fendaria.lib.rx.RxBusObserver;
import com.fendaria.lib.utils.AppUtil;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.DigitUtil;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lib.widget.dialog.dialogfragment.CustomDialogFragment;
import com.fendaria.lib.widget.roundview.RoundImageView;
import com.fendaria.lovepettalk.Constant;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.BindEvent;
import com.fendaria.lovepettalk.bean.UserDetailsBean;
import com.fendaria.lovepettalk.mvp.contract.MineContract;
import com.fendaria.lovepettalk.mvp.present.SettingPresent;
import com.fendaria.lovepettalk.mvp.ui.act.CommonWebActivity;
import com.fendaria.lovepettalk.mvp.ui.address.ReceiveAddressListActivity;
import com.fendaria.lovepettalk.utils.DataCleanUtils;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.fendaria.lovepettalk.utils.WXUtils;
import com.fendaria.lovepettalk.wxapi.WXEntryActivity;

/**
 * @ Description  设置
 */
@CreatePresenter(presenter = {SettingPresent.class})
public class SettingActivity extends BaseTActivity implements MineContract.settingView {

    @BindView(R.id.iv_pet)
    public RoundImageView ivPet;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.ll_info)
    public LinearLayout llInfo;
    @BindView(R.id.tv_personal_info)
    public TextView tvPersonalInfo;
    @BindView(R.id.ll_mobile)
    public LinearLayout llMobile;
    @BindView(R.id.tv_mobile)
    public TextView tvMobile;
    @BindView(R.id.ll_address)
    public LinearLayout llAddress;
    @BindView(R.id.tv_account)
    public TextView tvAccount;
    @BindView(R.id.ll_wechat)
    public LinearLayout llWechat;
    @BindView(R.id.tv_wechat)
    public TextView tvWechat;
    @BindView(R.id.ll_clean)
    public LinearLayout llClean;
    @BindView(R.id.tv_clean)
    public TextView tvClean;
    @BindView(R.id.ll_feedback)
    public LinearLayout llFeedBack;
    @BindView(R.id.ll_about)
    public LinearLayout llAbout;
    @BindView(R.id.ll_cancellation)
    public LinearLayout llCancellation;
    @BindView(R.id.tv_login_out)
    public TextView tvLoginOut;

    @PresenterVariable
    public SettingPresent presenter;

    // Both the delayed WeChat bind and the delayed cache refresh run on this handler; onDestroy
    // removes all of its callbacks, so neither runs after the screen is destroyed.
    private Handler handler = new Handler();

    //是否绑定微信（默认未绑定）
    private boolean isWechatBound = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        // Registers with WeChat so that a bind request can be sent from the WeChat row; onDestroy
        // unregisters.
        WXUtils.getInstance().regToWx(mContext);

        // Subscribes to BindEvent once per creation, passing this activity to RxBus along with the
        // event type.
        getLoginEventBus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Activity.RESULT_OK) {
            initView();
        }

    }

    @OnClick({R.id.tv_personal_info, R.id.ll_address, R.id.ll_wechat, R.id.ll_clean, R.id.ll_feedback,
            R.id.ll_about, R.id.ll_cancellation, R.id.tv_login_out, R.id.ll_userXieYi, R.id.ll_userYinsi,R.id.ll_userPermission
            ,R.id.ll_perMsgList,R.id.ll_thirdList})
    @Override
    public void onClick(View view) {
        // When CommonUtil.isFastClick(500) flags a tap, it is ignored before any branch runs.
        if (CommonUtil.isFastClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_personal_info:
                readyGo(EditInfoActivity.class);
                break;
            case R.id.ll_address:
                // The address list receives the extra "from" with value 1.
                Intent intent = new Intent(this, ReceiveAddressListActivity.class);
                intent.putExtra("from",1);
                startActivity(intent);
                break;
            case R.id.ll_wechat:
                // isWechatBound picks the branch. When bound, the user is asked to confirm an
                // unbind. When not bound, a bind is requested, but only if WeChat is installed;
                // otherwise a toast is shown and the method returns.
                if (isWechatBound) {
                    showUnbindWechatDialog();
                } else {
                    if (!AppUtil.checkWeChatInstalled(mContext)) {
                        ToastUtils.showShort(getString(R.string.install_wechat_str));
                        return;
                    }
                    WXUtils.getInstance().bindReq(this);
                }
                break;
            case R.id.ll_clean:
                // This compares with the exact text that initView or refreshCacheSize put in
                // tvClean: "0.00MB" skips the dialog, while any other text, such as "0.0MB", still
                // opens it.
                if ("0.00MB".equals(tvClean.getText().toString().trim())) {
                    ToastUtils.showShort("当前缓存已经清理了");
                } else {
                    //清理缓存
                    showClearCacheDialog();
                }
                break;
            case R.id.ll_feedback:
                readyGo(FeedBackActivity.class);
                break;
            case R.id.ll_about:
                readyGo(AboutActivity.class);
                break;
            case R.id.ll_cancellation:
                readyGo(CancellationActivity.class);
                break;
            case R.id.tv_login_out:
                // The same button confirms a logout when the user is logged in and opens login
                // otherwise; initView sets its label to match.
                if (PetUserApp.isLogin()) {
                    showLoginDialog();
                } else {
                    goLogin();
                }
                break;
            case R.id.ll_userXieYi:
                CommonWebActivity.startActivity(mContext, Constant.URL_H5_ACCOUNT_XIEYI,
                        "用户协议");
                break;
            case R.id.ll_userYinsi:
                CommonWebActivity.startActivity(mContext, Constant.URL_H5_ACCOUNT_YINSI,
                        "隐私政策");
                break;
            case R.id.ll_userPermission:
                // This path must match the @Route path declared on SystemPermissionActivity.
                ARouterUtils.navigation("/mime/SystemPermissionActivity");
                break;
            case R.id.ll_perMsgList:
                CommonWebActivity.startActivity(mContext, Constant.URL_H5_PERSONMSG_LIST,
                        "个人信息收集清单");
                break;
            case R.id.ll_thirdList:
                CommonWebActivity.startActivity(mContext, Constant.URL_H5_THIRDMSG_LIST,
                        "第三方信息共享清单");
                break;
        }
    }

    /**
     * 前往登录页
     */
    private void goLogin() {
        // Login is started for a result, so its outcome comes back through onActivityResult.
        PetCommonUtil.goLoginActForResult(this);
    }

    @SuppressLint("AutoDispose")
    public void getLoginEventBus() {
        RxBus.getInstance().toObservable(this, BindEvent.class)
                .subscribe(new RxBusObserver<BindEvent>() {
                    @Override
                    public void onNext(BindEvent t) {
                        // Only an authorization event that is not part of a login leads to a bind;
                        // every other event only shows its message.
                        if (t == null || !t.isAuth() || t.isLogin()) {
                            ToastUtils.showShort(t.getMsg());
                        } else {
                            String code = t.getCode();
                            // The code is taken from this event before posting, so the bind uses
                            // it 1500 ms later; the job is dropped if the activity is destroyed
                            // first.
                            handler.postDelayed(() -> {
                                bindWechat(code);
                            }, 1500);
                        }
                    }
                });
    }

    private void bindWechat(String code) {
        // The presenter replies through showBindWechat.
        presenter.bindWechat(code);
    }

    @Override
    public void onDestroy() {
        WXUtils.getInstance().unregister(this);
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding the view on every resume picks up a login or logout made on another screen,
        // and requests fresh details when the user is logged in.
        initView();
    }

    private void initView() {
        if (PetUserApp.isLogin()) {
            llInfo.setVisibility(View.VISIBLE);
            llMobile.setVisibility(View.VISIBLE);
            llAddress.setVisibility(View.VISIBLE);
            tvAccount.setVisibility(View.VISIBLE);
            llWechat.setVisibility(View.VISIBLE);
            llCancellation.setVisibility(View.VISIBLE);
            tvLoginOut.setText("退出登录");

            // Details are fetched only for a logged-in user; the reply arrives in showSetingInfo.
            presenter.getSettingInfo();
        } else {
            llInfo.setVisibility(View.GONE);
            llMobile.setVisibility(View.GONE);
            llAddress.setVisibility(View.GONE);
            tvAccount.setVisibility(View.GONE);
            llWechat.setVisibility(View.GONE);
            llCancellation.setVisibility(View.GONE);
            tvLoginOut.setText("登录");
        }
        // The cache size label is refreshed in both the logged-in and logged-out states.
        tvClean.setText(DataCleanUtils.getCacheSize(this));
    }

    /**
     * 刷新缓存大小
     */
    private void refreshCacheSize() {
        // The null check keeps the delayed refresh from writing to a cleared view field.
        if (null != tvClean) {
            tvClean.setText(DataCleanUtils.getCacheSize(this));
        }
    }

    /**
     * 显示清理缓存的弹框
     */
    private void showClearCacheDialog() {
        CustomDialogFragment customDialogFragment = CustomDialogFragment.create(getSupportFragmentManager());
        customDialogFragment.setContent("清理缓存可能需要一点时间，清理过程中请耐心等候")
                .setOkContent("确定")
                .setCancelContent("取消")
                .setCancelListener(view -> {
                    customDialogFragment.dismissDialogFragment();
                })
                .setOkListener(view -> {
                    customDialogFragment.dismissDialogFragment();
                    // The label is read again 1000 ms after the cache is cleared; the job is
                    // posted through the shared handler so that onDestroy can cancel it.
                    DataCleanUtils.clearAllCache(SettingActivity.this);
                    handler.postDelayed(() -> {
                        refreshCacheSize();
                    }, 1000);
                })
                .show();
    }

    /**
     * 显示解绑微信的弹框
     */
    private void showUnbindWechatDialog() {
        CustomDialogFragment customDialogFragment = CustomDialogFragment.create(getSupportFragmentManager());
        customDialogFragment.setContent("您是否要解除绑定？解除绑定后将不能使用微信账号快速登录")
                .setOkContent("确定")
                .setCancelContent("取消")
                .setCancelListener(view -> {
                    customDialogFragment.dismissDialogFragment();
                })
                .setOkListener(view -> {
                    customDialogFragment.dismissDialogFragment();
                    // Empties WXEntryActivity's static wxCodeMap before asking the presenter to
                    // unbind; the reply arrives in showUnBindWechat.
                    WXEntryActivity.wxCodeMap.clear();
                    presenter.unBindWechat();
                })
                .show();
    }

    @Override
    public void showBindWechat(int code, String msg) {
        // Every result code except 22062 shows its message. Code 0 requests the details again, so
        // the WeChat row and isWechatBound are refreshed.
        if (code != 22062) {
            ToastUtils.showShort(msg);
        }
        if (code == 0) {
            presenter.getSettingInfo();
        }

    }

    @Override
    public void showSetingInfo(UserDetailsBean bean) {
        // A null bean leaves the screen unchanged.
        if (null != bean) {
            //头像
            String headImageUrl = bean.getHeadImageUrl();
            if (!TextUtils.isEmpty(headImageUrl)) {
                // An empty URL leaves the image view showing whatever it already had.
                GlideUtils.loadImageDefaultView(headImageUrl, ivPet,
                        R.mipmap.icon_default_head);
            }
            // The number is masked by DigitUtil.phoneHide before it is shown.
            tvMobile.setText(DigitUtil.phoneHide(bean.getMobile()));
            //是否绑定微信
            if (!TextUtils.isEmpty(bean.getWxNickName())) {
                tvWechat.setText(bean.getWxNickName());
                isWechatBound = true;
            } else {
                tvWechat.setText("绑定微信");
                isWechatBound = false;
            }
        }
    }

    @Override
    public void showUnBindWechat(int code, String msg) {
        // The message is shown for any code, but only code 0 resets the flag and label, so a
        // failed unbind leaves the row showing as bound.
        ToastUtils.showShort(msg);
        if (code == 0) {
            //未绑定微信
            isWechatBound = false;
            tvWechat.setText("绑定微信");
        }
    }
}
