/*
 * Splash-ad screen that shows the first ad from the list passed in the intent and counts down four
 * seconds before opening MainActivity. startActivity launches it only with a context and a
 * non-empty list, and getBundleExtras reads that list back. initViewsAndEvents starts the
 * countdown and wires the skip button and the image. The SkipCountDown field is shared by the skip
 * tap, the ad tap, the timer's finish and onDestroy. Tapping the ad cancels the timer and opens
 * the ad's target instead of MainActivity.
 */
package com.fendaria.lovepettalk.mvp.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.coorchice.library.SuperTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.base.BaseActivity;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.AdsListBean;
import com.fendaria.lovepettalk.mvp.ui.main.MainActivity;
import com.fendaria.lovepettalk.utils.PetCommonUtil;

import java.util.ArrayList;

/**
 * 开屏广告
 */
public class AdsActivity extends BaseTActivity {
    private ArrayList<AdsListBean> adsList;

    @BindView(R.id.iv_ad)
    public ImageView ivAd;
    @BindView(R.id.stv_count_down)
    public SuperTextView cdvTime;

    public SkipCountDown countDown;

    public static void startActivity(final Context context, final ArrayList<AdsListBean> adsList) {
        // With a null context or an empty list the call does nothing. The key "ads_start_data"
        // must match the one read in getBundleExtras.
        if (context != null && !EmptyUtils.isEmpty(adsList)) {
            Intent intent = new Intent(context, AdsActivity.class);
            intent.putParcelableArrayListExtra("ads_start_data", adsList);
            context.startActivity(intent);
        }
    }

    @Override
    public void getBundleExtras(final Bundle extras) {
        super.getBundleExtras(extras);
        // extras is dereferenced directly, so this relies on the activity being started with
        // extras.
        adsList = extras.getParcelableArrayList("ads_start_data");
    }

    @Override
    public BaseActivity.TransitionMode getOverridePendingTransitionMode() {
        return BaseActivity.TransitionMode.NONE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ads;
    }


    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).transparentStatusBar()    //透明状态栏
                .fitsSystemWindows(false)
                .autoDarkModeEnable(true)
                .statusBarDarkFont(false, 0f)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void initViewsAndEvents(final Bundle savedInstanceState) {
        cdvTime.setOnClickListener(this::onSkipClicked);
        // The countdown starts whether or not any ad image is shown, so an empty list still leads
        // to MainActivity after four seconds.
        startCountDown();

        if (EmptyUtils.isNotEmpty(adsList)) {
            // Only the first ad is used, and later entries in the list are ignored.
            AdsListBean adsListBean = adsList.get(0);
            GlideUtils.loadImageViewLoading(adsListBean.uponImage, ivAd, R.drawable.shape_white_rect_4r, R.drawable.shape_white_rect_4r);
            ivAd.setOnClickListener(v -> onAdClicked(adsListBean, v));
        }
    }

    @Override
    public void initData() {

    }

    private void onSkipClicked(View view) {
        // A tap that CommonUtil.isFastClick flags is ignored, so repeated taps do not launch
        // MainActivity twice.
        if (CommonUtil.isFastClick()) return;
        //启动主页
        cancelCountDown();
        openMainActivity();
    }


    /**
     * 广告点击
     */
    private void onAdClicked(AdsListBean adsListBean, View view) {
        if (CommonUtil.isFastClick()) return;
        cancelCountDown();
        // The countdown is cancelled and MainActivity is not opened here. Navigation is left to
        // startAdsToIndicateActivity, which gets true and the tapped ad.
        PetCommonUtil.startAdsToIndicateActivity(mContext, true, adsListBean);
    }

    private void startCountDown() {
        // Ticks come every 1000 ms over 4000 ms. The label uses integer division, so a tick at
        // 3999 ms left shows "3s".
        countDown = new SkipCountDown(4000, 1000);
        countDown.start();
    }

    private void cancelCountDown() {
        // Nulling the field after cancelling makes a second call harmless, for example a skip
        // followed by onDestroy.
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
    }

    /**
     * 启动主页
     */
    private void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP clears activities above an existing MainActivity in the task
        // and reuses it rather than stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }


    /**
     * Inner, non-static class, so onFinish and onTick can reach the enclosing activity's
     * openMainActivity and cdvTime.
     */
    public class SkipCountDown extends CountDownTimer {

        public SkipCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            cancel();
            openMainActivity();
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // Guards against a tick arriving after the view reference was cleared.
            if (cdvTime != null) {
                // With 2500 ms left, 2500 / 1000 = 2 and the text reads "跳过2s".
                cdvTime.setText("跳过" + millisUntilFinished / 1000 + "s");
            }

        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending timer so it cannot open MainActivity after this screen is destroyed.
        cancelCountDown();
    }
}
