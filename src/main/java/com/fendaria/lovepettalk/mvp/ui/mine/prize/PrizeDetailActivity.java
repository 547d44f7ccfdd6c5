/*
 * Shows the details of a single prize win. When `requestData` runs, it asks the detail presenter
 * for the prize named by the "prizeId" extra. 500 ms later it builds a web view inside
 * `flWbContainer` and loads the prize page into it, with a cookie set and a script bridge
 * attached. `showPrizeDetail` styles and labels `draw_tv`, and it draws a type "2" prize on its
 * own when that prize is still unclaimed. Tapping the button opens the order page for a result.
 * Either a successful draw or an `isNeedFresh` result sets `needFresh`. `onBackPressed` then hands
 * that flag back to the list as result code `PRIZE_ORDER_LIST`. The pause, resume and destroy
 * steps are forwarded to the web view.
 */
package com.fendaria.lovepettalk.mvp.ui.mine.prize;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.tbsweb.IWebViewActivity;
import com.fendaria.lib.tbsweb.X5WebChromeClient;
import com.fendaria.lib.tbsweb.X5WebView;
import com.fendaria.lib.tbsweb.X5WebViewClient;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.web.AndroidObj;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.Constant;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.PrizeDetailBean;
import com.fendaria.lovepettalk.mvp.contract.PrizeContract;
import com.fendaria.lovepettalk.mvp.present.DrawPrizePresent;
import com.fendaria.lovepettalk.mvp.present.PrizeDetailsPresent;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.widget.ToolbarView;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

/**
 * des: 奖品详情
 */
@CreatePresenter(presenter = {PrizeDetailsPresent.class, DrawPrizePresent.class})
public class PrizeDetailActivity extends BaseTActivity implements PrizeContract.PrizeDetailView
        , PrizeContract.DrawPrizeView, IWebViewActivity {

    @BindView(R.id.status_view)
    public MultipleStatusView statusView;
    @BindView(R.id.fl_wb_container)
    public FrameLayout flWbContainer;
    @BindView(R.id.draw_tv)
    public TextView draw_tv;
    @BindView(R.id.stl_title)
    public ToolbarView stl_title;

    @PresenterVariable
    public PrizeDetailsPresent detailPresent;

    @PresenterVariable
    public DrawPrizePresent drawPresent;

    // Null until `loadWebView` runs, which is why `onPause` and `onResume` check it before
    // forwarding.
    private X5WebView webView;
    private X5WebChromeClient webChromeClient;

    private String prizeId;

    // Read only by `onBackPressed`. It is set by a successful draw or by an order page result that
    // carries `isNeedFresh` true.
    private boolean needFresh = false;//订单提交成功后刷新中奖名单列表

    // Request code for the order page. `onActivityResult` matches against it.
    public static final int PRIZE_ORDER_DETAIL = 10008;// 领取详情页的请求码
    // `PrizeListActivity` uses this as its request code when it opens this page, and
    // `onBackPressed` uses it as the result code.
    public static final int PRIZE_ORDER_LIST = 10009;// 领取待处理返回列表 刷新

    // Builds a fresh web view, fills the container with it, and loads the detail URL. For example,
    // a `prizeId` of "42" gives `Constant.PRIZE_DETAILS` + "42?".
    private void loadWebView() {
        // This runs 500 ms after `requestData` posts it, so the activity may already be closing by
        // then.
        if (isFinishing() || isDestroyed()) return;
        webView = new X5WebView(this, null);
        flWbContainer.addView(webView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        final String url = Constant.PRIZE_DETAILS + prizeId + "?";
        // The cookie is set before `loadUrl`, so the first page request can carry it.
        PetCommonUtil.setWebViewCookie(this, url);
        webChromeClient = new X5WebChromeClient(this);
        webView.setWebChromeClient(webChromeClient);
        // Page scripts reach the `AndroidObj` bridge through the name "injectedObject".
        webView.addJavascriptInterface(new AndroidObj(this), "injectedObject");
        webView.setWebViewClient(webViewClient);
        // When there is no network, the web view stays attached but empty, and the error views are
        // shown in its place.
        if (NetworkUtils.isConnected()) {
            if (null != webView) {
                webView.loadUrl(url);
            }
        } else {
            showErrorViews();
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void drawPrize(int code, String msg) {
        // Both 0 and 200 count as success. No message is shown here, unlike in the list screen.
        if (code == 0 || code == 200) {//领取成功
            needFresh = true;
        }
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    // Returning true from `shouldOverrideUrlLoading` blocks every navigation started inside the
    // page, so the web view stays on the detail URL.
    public X5WebViewClient webViewClient = new X5WebViewClient(this) {
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            //拦截页面内的所有跳转
            return true;
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.prize_detail_activity;
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).
                statusBarColor(R.color.white).
                fitsSystemWindows(true).
                statusBarDarkFont(true).
                keyboardEnable(true).
                init();
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        // Hands this layout's status view to the base class field.
        mBaseStatusView = statusView;
        if (getIntent() != null) {
            // The extra holds the lottery win id that `PrizeListActivity` passes in.
            prizeId = getIntent().getStringExtra("prizeId");
        }
        stl_title.toolbarLeft.setOnClickListener(view -> onBackClick(view));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and the `isNeedFresh` extra are checked here. The result code
        // plays no part.
        if (requestCode == PRIZE_ORDER_DETAIL && data != null) {
            if (data.getBooleanExtra("isNeedFresh", false)) {
                needFresh = true;
                // Switches the button to the same "claim details" label that `showPrizeDetail`
                // uses for drawStatus "1".
                draw_tv.setText("领取详情");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A result is set only when `needFresh` is true. Otherwise the list gets no data, and its
        // null check skips the refresh.
        if (needFresh) {
            Intent intent = new Intent();
            intent.putExtra("isNeedFresh", needFresh);
            setResult(PRIZE_ORDER_LIST, intent);
        }
        finish();
    }

    @OnClick({R.id.draw_tv})
    @Override
    public void onClick(View v) {
        // Ignores taps that come within 500 ms of the last one.
        if (CommonUtil.isFastClick(500L)) return;
        if (v.getId() == R.id.draw_tv) {
            // Tests the label on screen. The expired label is set only by `showPrizeDetail`, so an
            // expired, unclaimed prize never opens the order page.
            if (TextUtils.equals(draw_tv.getText().toString(), "已过期")) {
                return;
            }
            // The prize id is sent under the key "lotteryWinId".
            startActivityForResult(new Intent(this, PrizeOrderActivity.class)
                    .putExtra("lotteryWinId", prizeId), PRIZE_ORDER_DETAIL);
        }
    }

    // This and the web callbacks below it only call the `IWebViewActivity` defaults.
    @Override
    public void startProgress(int newProgress) {
        IWebViewActivity.super.startProgress(newProgress);
    }

    @Override
    public void onPageStarted(WebView webView, String url) {
        IWebViewActivity.super.onPageStarted(webView, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        IWebViewActivity.super.onPageFinished(view, url);
    }

    @Override
    public void addImageClickListener(WebView webView) {
        IWebViewActivity.super.addImageClickListener(webView);
    }

    @Override
    public Activity getWebActivity() {
        return this;
    }

    @Override
    public void hideProgressBar() {
        IWebViewActivity.super.hideProgressBar();
    }

    @Override
    public void onDestroy() {
        // Closes any custom view shown by the chrome client before the web view is destroyed.
        if (webChromeClient != null) {
            webChromeClient.onHideCustomView();
        }
        X5WebView.destroy(webView);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void requestData() {
        detailPresent.findPrizeDetail(prizeId);
        // The detail request and the page load run side by side. The page load waits 500 ms on the
        // calling thread's looper.
        new Handler().postDelayed(() -> loadWebView(), 500);
    }

    @Override
    public void showPrizeDetail(PrizeDetailBean detailBean) {
        if (detailBean == null) return;
        // Prize type "2" with drawStatus "0" is drawn right away with an empty second argument.
        // This method makes the button visible only for other types.
        if (TextUtils.equals(detailBean.getPrizeType(), "2")) {//未领取时直接领取
            if (TextUtils.equals(detailBean.getDrawStatus(), "0")) {
                drawPresent.drawPrize(detailBean.getLotteryWinId(), "");
            }
        } else {
            draw_tv.setVisibility(View.VISIBLE);
        }
        // Only an expired prize that is still unclaimed gets the grey expired style. For example,
        // isExpire "1" with drawStatus "1" goes to the else branch and shows "claim details".
        if (TextUtils.equals(detailBean.getIsExpire(), "1")
                && TextUtils.equals(detailBean.getDrawStatus(), "0")) {
            draw_tv.setBackgroundColor(getContext().getResources().getColor(R.color.color_C9CED6));
            draw_tv.setTextColor(getContext().getResources().getColor(R.color.white99));
            draw_tv.setText("已过期");
        } else {
            draw_tv.setBackgroundColor(getContext().getResources().getColor(R.color.color_3DB4CC));
            draw_tv.setTextColor(getContext().getResources().getColor(R.color.white));
            draw_tv.setText(TextUtils.equals(detailBean.getDrawStatus(), "1") ? "领取详情" : "立即领取");
        }

        // Switches the status view to the content once the button is styled.
        showContent();
    }

}
