/*
 * Shows membership rights in a WebView and offers a button to open a membership.
 * initViewsAndEvents reads the tab index, card list and member type from the Intent, builds the
 * WebView inside flContent, and hooks the button. initData then loads the rights page for that
 * tab, so the WebView must exist before initData runs. The button forwards the card list and
 * member type to OpenVipActivity, or sends the user to login first. onDestroy dismantles the
 * WebView before the activity's own teardown.
 */
package com.fendaria.lovepettalk.mvp.ui.vip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.coorchice.library.SuperTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.ViewUtils;
import com.fendaria.lovepettalk.Constant;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.VipCardInfoBean;
import com.fendaria.lovepettalk.utils.PetCommonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 普通会员
 * 超级会员
 */

public class VipRightsActivity extends BaseTActivity {

    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;

    @BindView(R.id.fl_content)
    public FrameLayout flContent;

    @BindView(R.id.stv_open)
    public SuperTextView stvOpen;

    private int tabIndex;

    private List<VipCardInfoBean> vipCardInfos;

    private WebView webView;

    private int memberType; //会员类型 1 普卡 2 超卡

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.color_vip_black).fitsSystemWindows(true)
                .autoDarkModeEnable(true).statusBarDarkFont(false).keyboardEnable(true).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_right;
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        loadIntentExtras();
        initWebView();
        stvOpen.setOnClickListener(this::onOpenVipClick);
    }

    private void loadIntentExtras() {
        if (getIntent() != null) {
            // Missing extras leave tabIndex and memberType at 0 and vipCardInfos null. These
            // values are passed on unchanged when the button is tapped.
            tabIndex = getIntent().getIntExtra("tabindex", 0);
            vipCardInfos = (List<VipCardInfoBean>) getIntent().getSerializableExtra("vipCardInfo");
            memberType = getIntent().getIntExtra("memberType", memberType);
        }
    }

    private void initWebView() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // The WebView is built in code with the application context and added so that it fills
        // flContent; it is not declared in the layout.
        webView = new WebView(getApplicationContext());
        flContent.addView(webView, params);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String s, GeolocationPermissions.Callback callback) {
                // Denies geolocation to the requesting origin for this request only (retain =
                // false), so the prompt is never shown.
                callback.invoke(s, false, false);
                super.onGeolocationPermissionsShowPrompt(s, callback);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link is loaded in this same WebView, and returning true tells the WebView
                // the URL has been handled, so navigation stays inside the page area.
                view.loadUrl(url);
                return true;
            }
        });

        ViewUtils.setWebViewSetting(webView);
    }

    @Override
    public void initData() {
        // The tab index is appended to the rights URL followed by '?'. For example, tab 2 requests
        // VIP_RIGHTS + "2?".
        String url = Constant.VIP_RIGHTS + tabIndex + "?";
        // The cookie is set for that exact URL before loading, so the first request already
        // carries it.
        PetCommonUtil.setWebViewCookie(this, url);
        webView.loadUrl(url);
    }

    private void onOpenVipClick(View v) {
        if (CommonUtil.isFastClick(500)) {
            return;
        }

        // Logged-in users go straight to OpenVipActivity with the same extra keys this screen
        // read. Everyone else is sent to the login flow instead.
        if (PetUserApp.isLogin()) {
            Intent intent = new Intent(this, OpenVipActivity.class);
            intent.putExtra("vipCardInfo", (Serializable) vipCardInfos);
            intent.putExtra("memberType", memberType);
            startActivity(intent);
        } else {
            PetCommonUtil.goLoginActForResult(this);
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The page is blanked and loading stopped, then the view is detached from its parent
            // and JavaScript turned off before destroy. Any exception is only printed, so
            // super.onDestroy still runs.
            try {
                webView.loadUrl("about:blank");
                webView.stopLoading();
                ViewGroup viewGroup = (ViewGroup) webView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(webView);
                }
                webView.getSettings().setJavaScriptEnabled(false);
                webView.removeAllViews();
                webView.clearHistory();
                webView.destroy();

                webView = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }
}
