/*
 * Base activity for the app's screens. It adds status-bar styling, design-width screen adaptation,
 * shared error handling, loading, empty and error views, the logout and kick-out flows, the
 * version-update check, and a pop-up for incoming NIM notice messages. Network errors arrive in
 * onError, where processErrorCode first turns session-ending codes into a logout plus a
 * KickOutDialog; other errors show an error page or a toast. checkUpdate and the update dialog's
 * close button lead to proceedToIndexAd, which sets isShowIndexAdNow and calls the
 * canShowIndexAdNow hook that subclasses override. Each resume also reports the page by its class
 * name.
 */
package com.fendaria.lovepettalk.base;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.base.callback.BaseLifecycleCallback;
import com.fendaria.lib.base.mvp.BaseMvpActivity;
import com.fendaria.lib.bean.EventCenter;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.SPUtils;
import com.fendaria.lib.utils.StringUtil;
import com.fendaria.lib.utils.ViewUtils;
import com.fendaria.lib.widget.dialog.dialogactivity.LoadingDialog;
import com.fendaria.lib.widget.dialog.dialogfragment.CustomDialogFragment;
import com.fendaria.lib.widget.statusview.ErrorLayout;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.UpdateBean;
import com.fendaria.lovepettalk.mvp.ui.chat.messageHelper.TeamExtBean;
import com.fendaria.lovepettalk.mvp.ui.login.KickOutDialog;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.fendaria.lovepettalk.widget.NoticeDialogFragment;
import com.fendaria.lovepettalk.widget.UpdateDialog;
import com.netease.nimlib.sdk.NIMClient;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.AutoSizeConfig;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseTActivity extends BaseMvpActivity implements BaseLifecycleCallback.AppStatusListener{
    public View mEmptyView;
    private NoticeDialogFragment noticeDialog;
    /******************版本更新*******************/
    private UpdateDialog updateDialog;
    private String versionName = null;
    private UpdateBean updateBean;
    /**
     * Set to true by proceedToIndexAd and never reset in this class.
     */
    public boolean isShowIndexAdNow = false;//是否正在展示首页广告

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true, 0f)
            .keyboardEnable(true)
            .init();
    }

    //主线程中按屏幕方向适配设计稿宽度
    @Override
    public Resources getResources() {
        // Only calls on the main thread adapt the density; other threads get the resources
        // unchanged. A screen wider than it is tall uses 812 as the design width, otherwise 375: a
        // 2340x1080 screen gets 812 and a 1080x2340 screen gets 375.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (AutoSizeConfig.getInstance().getScreenWidth() > AutoSizeConfig.getInstance().getScreenHeight()) {
                AutoSizeCompat.autoConvertDensity(super.getResources(), 812.0F, true);
            } else {
                AutoSizeCompat.autoConvertDensity(super.getResources(), 375.0F, true);
            }
        }
        return super.getResources();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the landscape case is handled here; after returning to portrait, getResources
        // reapplies the 375 width on its next main-thread call.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            AutoSize.autoConvertDensity(this, 812, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity on the shared lifecycle callback so it receives app status calls
        // such as onFront.
        BaseLifecycleCallback.getInstance().setAppStatusListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any notice dialog still open when the activity is destroyed.
        if (noticeDialog != null) {
            noticeDialog.dismissDialog();
        }
    }

    @Override
    public void onError(int code, String msg) {
        // Codes handled by processErrorCode stop here, because it has already logged the user out
        // and shown the kick-out dialog.
        if (processErrorCode(code, msg)) {
            return;
        }
        // isTip controls whether the offline toast may appear. It stays true for an empty message
        // and for a message containing "toast", and becomes false for any other message, which
        // gets the error page instead.
        boolean isTip = true;
        if (TextUtils.isEmpty(msg)) {
            showErrorViews();
            isTip = true;
        } else if (!msg.contains("toast")) {
            showErrorViews();
            isTip = false;
        }
        // Worked cases: "toastOut of stock" while online shows no error page and toasts "Out of
        // stock", since substring(5) drops the first five characters; the same message while
        // offline toasts the network hint. An empty message shows the error page, plus the hint
        // only when offline. Any other message shows the error page and no toast.
        boolean connected = NetworkUtils.isConnected();
        if (!TextUtils.isEmpty(msg) || !connected) {
            if (connected) {
                if (msg.contains("toast")) {
                    ToastUtils.showShort(msg.substring(5));
                }
            } else {
                if (isTip) {
                    ToastUtils.showShort("网络未连接，请检查后重试");
                }
            }
        }
    }

    @Override
    public void onEventComing(EventCenter eventCenter) {
        super.onEventComing(eventCenter);
        // Only CODE_NIM_NEW events whose data is a TeamExtBean open the notice dialog; all other
        // events are handled by the base class alone.
        if (eventCenter.getEventCode() == EventCenter.CODE_NIM_NEW && eventCenter.getData() != null && eventCenter.getData() instanceof TeamExtBean) {
            showNoticeDialog((TeamExtBean) eventCenter.getData());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (PetUserApp.isLogin()) {
            NIMClient.getStatus();
        }
        // Runs on every resume, not just the first, so returning to a screen reports it again.
        requestReportPv();
    }

    /**
     * 处理所有网络错误Code
     *
     * @param code
     * @param msg
     * @return 是否已做处理
     */
    public boolean processErrorCode(int code, String msg) {
        LogUtils.d(TAG, "processErrorCode() called with: code = [" + code + "], msg = [" + msg + "]");
        // Three session-ending codes map to KickOutDialog types. Each one logs the user out inside
        // showLoginKick and returns true, so callers skip their own error display; any other code
        // returns false.
        switch (code) {
            case ResultBean.ERROR_ACCOUNT_LOGOFF: {
                showLoginKick(KickOutDialog.TYPE_USER_LOGOFF);
                return true;
            }
            case ResultBean.ERROR_LOGIN_OUT: {
                showLoginKick(KickOutDialog.TYPE_LOGIN_OUT);
                return true;
            }
            case ResultBean.ERROR_ACCOUNT_DISABLED: {
                showLoginKick(KickOutDialog.TYPE_FORBIDDEN_ACCOUNT);
                return true;
            }
        }
        return false;
    }

    /**
     * 记录当前页面
     **/
    public void requestReportPv() {
        PetCommonUtil.requestPageReport(this.getClass().getSimpleName());
    }

    /**
     * 提示无数据空界面
     * 包含下拉刷新,登陆操作
     */
    @Override
    public void showEmpty() {
        // The empty view is built once and reused on later calls, keeping its generated id.
        if (mEmptyView == null) {
            mEmptyView = PetCommonUtil.getNoLoginEmptyView(mContext, "暂无内容", 0);
            mEmptyView.setId(MultipleStatusView.generateViewId());
        }
        showEmptyView(mEmptyView);
    }

    /**
     * 网络错误不显示加载中的界面
     */
    public void showErrorViewNoLoading() {
        // Unlike showErrorViews, the retry here calls requestData directly without switching back
        // to the loading view first.
        if (mContext == null) return;
        ErrorLayout emptyLayout = new ErrorLayout(mContext);
        emptyLayout.setRefreshListener(this::requestData);
        emptyLayout.setId(MultipleStatusView.generateViewId());
        showErrorViews(emptyLayout);
    }

    @Override
    public void showErrorViews() {
        // Shows nothing when mContext is null.
        if (mContext == null) return;
        ErrorLayout emptyLayout = new ErrorLayout(mContext);
        emptyLayout.setRefreshListener(this::reloadPage);
        emptyLayout.setId(MultipleStatusView.generateViewId());
        showErrorViews(emptyLayout);
    }

    //重新加载当前页面
    private void reloadPage() {
        showLoadingView();
        requestData();
    }

    @Override
    public void showKickOutDialog(int code, String msg) {
        // Delegates to processErrorCode; codes outside the three it handles are ignored here.
        processErrorCode(code, msg);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showLoadingDialog(String msg) {
        // Does nothing while the activity is finishing. The dialog is created once and reused, and
        // an empty msg keeps the message set earlier. Any Throwable from creating or showing it is
        // printed instead of propagating.
        if (!isFinishing()) {
            try {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(this);
                }
                if (!StringUtil.isEmpty(msg)) {
                    loadingDialog.setMessage(msg);
                }
                loadingDialog.show();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    public void showLoginDialog() {
        CustomDialogFragment dialog = CustomDialogFragment.create(getSupportFragmentManager());
        dialog.setContent("确定退出登录？")
            .setOkContent("确定")
            .setCancelContent("取消")
            .setCancelListener(v -> dialog.dismissDialogFragment())
            .setOkListener(v -> logoutConfirmed(dialog, v))
            .show();
    }

    /**
     * The order is: dismiss the dialog, call addOrDelPushAlias, clear cookies, then call logout,
     * which blanks the tokens and posts CODE_LOGIN_OFF. CODE_LOGIN_OUT is posted after that, and
     * the login screen opens last.
     */
    private void logoutConfirmed(CustomDialogFragment dialog, View v) {
        dialog.dismissDialogFragment();
        PetUserApp.addOrDelPushAlias(mContext, false, PetUserApp.getUserBean());
        ViewUtils.cleanCookie(mContext);
        PetUserApp.logout();
        EventBus.getDefault().post(new EventCenter(EventCenter.CODE_LOGIN_OUT));
        PetCommonUtil.goLoginActForResult(mContext);
    }

    public void showLoginKick(int type) {
        // Logs out before showing the dialog. The dialog is built only once, so the first call
        // fixes its type, and later calls with another type show that same dialog.
        PetUserApp.logout();
        if (kickOutDialog == null) {
            kickOutDialog = new KickOutDialog(mContext, type);
        }
        kickOutDialog.show();
    }

    @Override
    public boolean isBindEventBus() {
        return true;
    }

    @Override
    public void initData() {
    }

    @Override
    public boolean injectRouter() {
        return true;
    }

    //版本更新的内部监听
    public UpdateDialog.DialogClickListener dialogClickListener = new UpdateDialog.DialogClickListener() {
        // Reads updateBean, which checkUpdate assigns before attaching this listener. On close the
        // index ad always proceeds first. After that, a forceUpdate of "0" dismisses the dialog,
        // "1" exits the app, and any other value leaves the dialog open.
        @Override
        public void onClose() {
            //设置关闭弹窗后，进入首页广告页
            proceedToIndexAd();
            //版本更新点击关闭事件处理
            if ("0".equals(updateBean.getForceUpdate())) {  //更新提示框
                LogUtils.d(TAG, "onClose: 取消升级");
                updateDialog.dismiss();
            } else if ("1".equals(updateBean.getForceUpdate())) {  //强制更新
                updateDialog.exitApp();
            }
        }

        // Only non-forced updates dismiss the dialog on confirm; for a forced update ("1") it
        // stays up.
        @Override
        public void onConfirm() {
            //版本更新点击确认事件处理
            if (!"1".equals(updateBean.getForceUpdate())) {  //非强制更新
                updateDialog.dismiss();
            }
        }
    };

    //版本更新查询
    public void checkUpdate() {
        //获取当前应用的版本号
        try {
            // If the package lookup fails, the index ad proceeds at once and versionName stays
            // null. The request is still sent, and the callback then reports the missing version
            // and calls proceedToIndexAd a second time.
            PackageManager pm = getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;    //获取当前版本的Name
        } catch (PackageManager.NameNotFoundException e) {
            //获取版本号失败时直接进入首页广告页
            proceedToIndexAd();
            e.printStackTrace();
        }
        // The callback acts only on an UpdateBean; any other result does nothing, so the index ad
        // is not started from here.
        PetCommonUtil.checkUpdate("2", versionName, ret -> {
            if (ret instanceof UpdateBean) {
                //判断版本号是否为空
                if (EmptyUtils.isEmpty(versionName)) {
                    showMessage("获取版本号异常");
                    //设置关闭弹窗后，进入首页广告页
                    proceedToIndexAd();
                } else {
                    updateBean = (UpdateBean) ret;
                    //对比版本号的大小
                    int compareVersion = CommonUtil.compareVersion(updateBean.getAppVersionCode(), versionName);

                    if (compareVersion <= 0) {          //当前使用版本号大于等于接口请求的版本号      进入首页广告页
                        //设置关闭弹窗后，进入首页广告页
                        proceedToIndexAd();
                    } else {                            //当前使用版本号版本号小于接口请求的版本号    提示升级
                        // Non-forced prompts appear once per server version, because the version
                        // code string is used as the preference key. With server 2.1.0 and local
                        // 2.0.0, the first check finds no "2.1.0" flag, stores true and shows the
                        // dialog; later checks find the flag and go straight to the index ad.
                        // Forced updates skip the flag and show every time.
                        if ("0".equals(updateBean.getForceUpdate())) {  //对于非强制更新的要判断当前版本是否已经更新过
                            //判断缓存中是否缓存了该版本的更新弹窗
                            Boolean aBoolean = SPUtils.getInstance("lover_pet_user").getBoolean(updateBean.getAppVersionCode(), false);
                            if (aBoolean) {     //该版本弹窗已经更新过
                                //设置关闭弹窗后，进入首页广告页
                                proceedToIndexAd();
                                return;
                            } else {
                                //缓存该版本对应的弹窗状态，下次版本判断不再进行弹窗提示
                                SPUtils.getInstance("lover_pet_user").put(updateBean.getAppVersionCode(), true);
                            }
                        }

                        //进行版本更新弹窗提示
                        if (updateDialog == null) {
                            updateDialog = new UpdateDialog(this);
                        }
                        // The dialog is reused across checks, and its info and listener are reset
                        // before each show.
                        updateDialog.setUpdateInfo(updateBean);
                        updateDialog.setDialogListener(dialogClickListener);
                        updateDialog.show();
                    }
                }
            }
        });
    }

    /***
     * 可以展示首页广告时回调，由子类实现
     * **/
    public void canShowIndexAdNow() {
    }

    /**
     * Sets the flag before calling the hook, so a subclass reading isShowIndexAdNow inside
     * canShowIndexAdNow already sees true.
     */
    private void proceedToIndexAd() {
        //设置关闭弹窗后，进入首页广告页
        isShowIndexAdNow = true;
        canShowIndexAdNow();
    }

    /*************************版本更新结束的*****************************/
    //角标消息弹窗
    private void showNoticeDialog(TeamExtBean
                                      bean) {
        // Returns early for a null bean and for any message isHaveShowedMsg accepts, so such a
        // message does not pop up again.
        if (bean == null || PetCommonUtil.isHaveShowedMsg(bean)) {
            return;
        }
        //赋值之前先隐藏之前的dialog
        if (noticeDialog != null) {
            // Only one notice dialog is kept: an earlier one is closed through both its own
            // dismissDialog and the fragment dismiss before the new one replaces it.
            noticeDialog.dismissDialog();
            noticeDialog.dismiss();
        }
        noticeDialog = new NoticeDialogFragment(this, bean);
        noticeDialog.show(getSupportFragmentManager());
    }

    @Override
    public void onFront() {

    }
}
