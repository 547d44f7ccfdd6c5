/*
 * Runs the app's launch screen: it asks the home presenter whether the user agreement or privacy
 * policy changed, shows the rule dialog when it did, then requests splash ads and routes the user
 * onward. Each result comes back through a view callback, onAgreeUpdateInfo and then setAdsData,
 * so each step starts only after the previous request answers. initSplashFlow sends a deep link to
 * its target, sends the user to the guide when the first_splash flag is unset, and otherwise
 * either shows the first ad with a skip countdown or opens the main screen. The shared timer and
 * the adOpened and skipped flags decide whether the countdown may still open the main screen.
 */
package com.fendaria.lovepettalk.mvp.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.coorchice.library.SuperTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lib.utils.LogUtil;
import com.fendaria.lib.utils.SPUtils;
import com.fendaria.lib.widget.dialog.SingleDialogCallback;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.AdsBean;
import com.fendaria.lovepettalk.bean.AdsListBean;
import com.fendaria.lovepettalk.bean.CheckAgreeUpdateBean;
import com.fendaria.lovepettalk.bean.HomeDataBean;
import com.fendaria.lovepettalk.mvp.contract.AdsContact;
import com.fendaria.lovepettalk.mvp.contract.HomeContract;
import com.fendaria.lovepettalk.mvp.present.AdsPresent;
import com.fendaria.lovepettalk.mvp.present.HomePresent;
import com.fendaria.lovepettalk.mvp.ui.login.AccountRuleDialog;
import com.fendaria.lovepettalk.mvp.ui.main.MainActivity;
import com.fendaria.lovepettalk.utils.PetCommonUtil;

import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * app启动页闪屏页
 */
@CreatePresenter(presenter = {HomePresent.class, AdsPresent.class})
public class SplashActivity extends BaseTActivity  implements HomeContract.IHomeView, AdsContact.AdsView, CancelAdapt {
    public  static final  String FIRST_PERMISSION = "firstRequestPermission";

    // Marked for the base activity's presenter setup; this presenter runs the agreement check and
    // reports to onAgreeUpdateInfo.
    @PresenterVariable
    public HomePresent homePresent;
    @PresenterVariable
    public AdsPresent adsPresent;

    // Skip button that shows the remaining seconds; hidden in initSplashFlow and made visible only
    // in showAdView.
    @BindView(R.id.stv_count_down)
    public SuperTextView cdvTime;
    // Second tap target that opens the same ad as the ad image.
    @BindView(R.id.clickImgView)
    public ImageView clickImgView;

    // Null until showAdView starts it; cancelCountDown cancels it and sets it back to null.
    public SkipCountDownTimer skipTimer;
    // Kept only when the check asks for the dialog, so saveAgreeTokens can store its tokens after
    // the user answers.
    public CheckAgreeUpdateBean agreeUpdateBean;
    private AccountRuleDialog accountRuleDialog;
    private List<AdsListBean> adsList;// 广告栏数据
    private AdsBean adsBean;
    // Set by the skip button so that a later tick does not open the main screen again.
    private boolean skipped = false;
    // True once an ad target screen has started; enterMainActivity does nothing while it is set,
    // so the main screen does not open over the ad.
    private boolean adOpened;
    //各种广告
    public ImageView adImageView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public boolean isBindEventBus() {
        return false;
    }

    @Override
    public void initStatusBar() {
        // Transparent status bar with content drawn beneath it and dark status icons.
        ImmersionBar.with(this).transparentStatusBar().fitsSystemWindows(false).statusBarDarkFont(true, 0.0f).init();
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        // When a launcher MAIN intent starts this screen but it is not the root of its task, the
        // app is already running, so the splash closes and leaves the existing task in front.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
        }
        adImageView = findViewById(R.id.iv_ad);
        // The keys end with a space, and saveAgreeTokens writes the same strings, so both places
        // must change together; "0" is read when nothing has been saved yet.
        String check_token = SPUtils.getInstance("lover_pet_user").getString("agree_check_token ", "0");
        String yinsi_check_token = SPUtils.getInstance("lover_pet_user").getString("yinsi_check_token ", "0");
        homePresent.requestAgreeUpdate(check_token, yinsi_check_token);
    }

    @Override
    public void setHomeData(HomeDataBean data) {
    }

    /**
     * 获取协议更新检查结果
     */
    @Override
    public void onAgreeUpdateInfo(CheckAgreeUpdateBean data) {
        // A null result also takes the dialog path; agreeUpdateBean then stays null and
        // saveAgreeTokens stores no tokens but still continues.
        if(data == null || data.update == 1 || 1 == data.getAgreementUpdate()){//更新
            agreeUpdateBean = data;
            showAccountRuleDialog();
        } else {
            fetchAds();
        }
    }

    // Entry point for both dialog buttons.
    public static void continueAfterRule(SplashActivity activity) {
        activity.saveAgreeTokens();
    }

    private void saveAgreeTokens() {
        if(agreeUpdateBean != null ){//更新
            SPUtils.getInstance("lover_pet_user").put("agree_check_token " ,agreeUpdateBean == null? "0" :agreeUpdateBean.checkToken);//用户协议检测token
            SPUtils.getInstance("lover_pet_user").put("yinsi_check_token " ,agreeUpdateBean != null?agreeUpdateBean.getAgreementCheckToken():"0");//隐私政策检测Token
        }
        fetchAds();
    }

    private void finishSplash() {
        finish();
        if (skipTimer != null) {
            skipTimer.cancel();
        }
    }

    private void requestAds() {
        // 1 asks for splash-screen ads; the answer arrives in setAdsData.
        adsPresent.getAdsInfo(1); // 1 表示：开屏广告
    }

    private void openAdvertisement(AdsListBean adsBean) {
        if (CommonUtil.isFastClick()) {
            return;
        }
        adsBean.setAdType("adv-start");
        // Only a non-null result from the helper counts as opened; otherwise the countdown keeps
        // running and still opens the main screen.
        if (PetCommonUtil.startAdsToIndicateActivity(mContext, true, adsBean) != null) {
            adOpened = true;
            cancelCountDown();
        }
    }

    private void startCountDown() {
        // 4000 ms in total with a tick every 1000 ms; onTick opens the main screen when the shown
        // second drops to 1.
        skipTimer = new SkipCountDownTimer(4000, 1000);
        skipTimer.start();
    }


    private boolean handleDeepLink() {
        Intent intent = getIntent();
        Uri uri = null;
        if (intent != null) {
            uri = intent.getData();
        }
        // Any data URI counts as a deep link: routing goes by its host, the splash finishes, and
        // the true result stops initSplashFlow.
        if (uri != null) {
            String path = uri.getHost();
            String str = uri.toString();
            LogUtil.d("----dss", "string=" + str + "path=" + uri.getHost() + "params=" + uri.getQueryParameter("hospitalId"));
            openOtherActivity(path, uri);
            return true;
        }
        return false;
    }

    private void onSkipClicked(View v) {
        if (CommonUtil.isFastClick()) {
            return;
        }
        // Cancelling the timer first means no tick can call enterMainActivity after this call
        // does.
        skipped = true;
        cancelCountDown();
        enterMainActivity();
    }

    private void onAdImageClicked(AdsListBean item, View v) {
        openAdvertisement(item);
    }

    private void onClickImgViewClicked(AdsListBean item, View v) {
        openAdvertisement(item);
    }

    private void fetchAds() {
        requestAds();
    }

    private void showAdView() {
        // Without a list there is no skip button or countdown, and nothing routes onward from
        // here.
        if (adsList == null) {
            return;
        }
        cdvTime.setVisibility(View.VISIBLE);
        cdvTime.setOnClickListener(this::onSkipClicked);
        startCountDown();

        if (EmptyUtils.isNotEmpty(adsList)) {
            adOpened = false;
            // Only the first ad in the list is shown.
            AdsListBean item = adsList.get(0);
            adImageView = findViewById(R.id.iv_ad);
            GlideUtils.loadImageViewLoading(item.uponImage, adImageView, R.drawable.shape_white_rect_4r, R.drawable.shape_white_rect_4r);
            clickImgView.setVisibility(View.VISIBLE);
            adImageView.setOnClickListener(v -> onAdImageClicked(item, v));
            clickImgView.setOnClickListener(v -> onClickImgViewClicked(item, v));
        }
    }

    private void showAccountRuleDialog() {
        accountRuleDialog = new AccountRuleDialog();
        // The dialog is shown only when mContext is an AppCompatActivity; otherwise no callback
        // runs and fetchAds is never reached.
        if (mContext instanceof AppCompatActivity) {
            accountRuleDialog.setCallback(new SingleDialogCallback() {
                @Override
                public void cancel(String msg) {
                    continueAfterRule(SplashActivity.this);
                }

                @Override
                public void confirm(Object o) {
                    // Only confirming records agree_rule; both buttons go on to save tokens and
                    // fetch ads.
                    SPUtils.getInstance("lover_pet_user").put("agree_rule", true);
                    continueAfterRule(SplashActivity.this);
                }
            });
            accountRuleDialog.show(((AppCompatActivity) mContext).getSupportFragmentManager());
        }
    }

    private void openOtherActivity(String path, Uri uri) {
        // An empty host starts nothing, but the splash still finishes.
        if (!TextUtils.isEmpty(path)) {
            PetCommonUtil.startOtherActivity(this, path, uri);
        }
        finishSplash();
    }

    private void cancelCountDown() {
        if (skipTimer != null) {
            skipTimer.cancel();
            // Setting it to null makes repeated calls harmless and keeps finishSplash from
            // cancelling it again.
            skipTimer = null;
        }
    }

    private void enterMainActivity() {
        // Guarded so the skip button, the last tick and onFinish can each call this, while the
        // main screen stays closed after an ad has opened.
        if (!adOpened && mContext != null) {
            Intent intent = new Intent(mContext, MainActivity.class);
            startActivity(intent);
            finishSplash();
        }
    }

    @SuppressLint({"CheckResult", "AutoDispose"})
    private void initSplashFlow() {
        boolean isFirstSplash = SPUtils.getInstance("lover_pet_user").getBoolean("first_splash");
        boolean isLogin = SPUtils.getInstance("lover_pet_user").getBoolean("lover_pet_user_is_login");
        PetUserApp.updateIsLogin(isLogin);
        PetUserApp.addOrDelPushAlias(mContext, isLogin, PetUserApp.getUserBean()); // 初始化默认执行一次推送别名登录或登出
        cdvTime.setVisibility(View.GONE);

        PetCommonUtil.checkAgreeRule(this);
        if (handleDeepLink()) {
            return;
        }
        if (!isFirstSplash) {
            if (CommonUtil.isFastClick()) {
                return;
            }
            readyGo(GuideActivity.class);
            finishSplash();
        } else {
            // Ads are shown only for status 1 with a non-empty list; a null bean or any other
            // status opens the main screen at once.
            if (adsBean != null && adsBean.status == 1 && EmptyUtils.isNotEmpty(adsBean.list)) {
                // If showAdView throws, the exception is only printed and the splash stays open
                // with no route taken.
                try {
                    adsList = adsBean.list;
                    showAdView();
                } catch (Exception excep) {
                    excep.printStackTrace();
                }
            } else {
                readyGo(MainActivity.class);
                finishSplash();
            }
        }
    }

    @Override
    public void setAdsData(int type, AdsBean data) {
        // The type argument is ignored; any reply, including null data, continues the launch flow.
        this.adsBean = data;
        initSplashFlow();
    }

    // Inner, not static, so it can read cdvTime and skipped and call enterMainActivity on the
    // activity.
    public class SkipCountDownTimer extends CountDownTimer {
        public SkipCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (cdvTime != null) {
                // Ticks with under 1000 ms left are ignored; for example 1800 ms left gives 1800 /
                // 1000 = 1 second, which shows "跳过 1" and opens the main screen.
                if (millisUntilFinished >= 1000) {
                    long seconds = millisUntilFinished / 1000;
                    cdvTime.setText("跳过 " + seconds);
                    // 未点击跳过时，倒计时到最后一秒进入首页
                    if (seconds == 1 && !skipped) {
                        enterMainActivity();
                    }
                }
            }
        }

        @Override
        public void onFinish() {
            // enterMainActivity repeats no work here if a tick already opened the main screen,
            // because finishSplash has then cancelled the timer.
            cancel();
            enterMainActivity();
        }
    }

    @Override
    public void onDestroy() {
        try {
            cancelCountDown();
            // The callback is cleared before dismissing, and only while finishing, so the dialog
            // no longer points back to this activity.
            if (accountRuleDialog != null && isFinishing()) {
                accountRuleDialog.setCallback(null);
                accountRuleDialog.dismiss();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            // Runs even when the cleanup throws.
            super.onDestroy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
