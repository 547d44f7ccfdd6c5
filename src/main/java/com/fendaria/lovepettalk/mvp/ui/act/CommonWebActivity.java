package com.fendaria.lovepettalk.mvp.ui.act;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.arouter.ARouterUtils;
import com.fendaria.lib.tbsweb.IWebViewActivity;
import com.fendaria.lib.tbsweb.X5WebChromeClient;
import com.fendaria.lib.tbsweb.X5WebView;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.NetUtil;
import com.fendaria.lib.utils.ViewUtils;
import com.fendaria.lib.web.AndroidObj;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.Constant;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.PetInfoBean;
import com.fendaria.lovepettalk.mvp.ui.doctor.DoctorDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.main.MainActivity;
import com.fendaria.lovepettalk.mvp.ui.mine.ReportActivity;
import com.fendaria.lovepettalk.mvp.ui.shoppingmall.ShoppingMallGoodDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.speedy.DiagnosisResultActivity;
import com.fendaria.lovepettalk.utils.HttpUtil;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.utils.ShareUtils;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.fendaria.lovepettalk.widget.ShareDialog;
import com.fendaria.lovepettalk.widget.ToolbarView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URLDecoder;

/**
 * Implements IWebViewActivity, whose methods overridden below (getWebView, getWebActivity,
 * startProgress, hideProgressBar, addImageClickListener) give the shared web helpers access to
 * this screen's web view and progress bar.
 */
public class CommonWebActivity extends BaseTActivity implements IWebViewActivity {

    //状态布局
    @BindView(R.id.mult_status_view)
    public MultipleStatusView multStatusView;
    @BindView(R.id.toolbar)
    public ToolbarView toolbar;

    //web容器
    @BindView(R.id.fl_web_container)
    public FrameLayout webContainer;

    @BindView(R.id.pb_progress)
    public ProgressBar mProgressBar;

    //web组件
    public X5WebView webView;
    /**
     * Kept as a field so onBackPressed and hideCustomView can check for and close a full-screen
     * custom view; the needReload flag below is set only by markNeedReload and is read only by
     * requestData.
     */
    private X5WebChromeClient webChromeClient;

    //标题
    private String webTitle;
    //原网址
    private String webUrl;
    //是否是富文本
    private boolean isRichWebText;
    //是否需要在加载数据
    private boolean needReload = false;

    /*分享相关*/
    private ShareUtils shareUtils;
    /**
     * Created on first use in showShareDialog and then reused; the share fields below are seeded
     * by initShareInfo.
     */
    private ShareDialog shareDialog;
    //分享弹窗需要展示的信息
    private String shareTitle;
    private String shareContent;
    private String shareImgUrl;
    private String shareUrl;

    /**
     * Reset on every onResume; uploadData subtracts it from the current time, so a resume at 1000
     * ms and a pause at 6000 ms uploads start 1000 and duration 5000.
     */
    private long pageStartTime;

    /**
     * Puts the two extras that getBundleExtras reads back; "is_rich_web_text" is not set here, so
     * pages opened this way are loaded as URLs.
     */
    public static void startActivity(Context mContext, String webUrl, String webTitle) {
        Intent intent = new Intent(mContext, CommonWebActivity.class);
        intent.putExtra("web_url", webUrl);
        intent.putExtra("web_title", webTitle);
        mContext.startActivity(intent);
    }

    /**
     * Passes straight through to the interface defaults; the per-page handling used by this screen
     * lives in webViewClient.
     */
    @Override
    public void onPageFinished(WebView webView, String template) {
        IWebViewActivity.super.onPageFinished(webView, template);
    }

    @Override
    public void onPageStarted(WebView webView, String s) {
        IWebViewActivity.super.onPageStarted(webView, s);
    }


    /**
     * Installed in initViewsAndEvents. It blocks network images when a page starts and unblocks
     * them when it finishes, so images load only after the page is done.
     */
    public WebViewClient webViewClient = new WebViewClient() {
        /**
         * 解析拦截目标地址是否需要跳转
         * @param view
         * @param request
         * @return
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String loadurl;
            // From API 21 the URL comes from request.getUrl(); below that, the request's
            // toString() is used as the URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                loadurl = request.getUrl().toString();
            } else {
                loadurl = request.toString();
            }

            CommonWebActivity.dispatchUrl(CommonWebActivity.this, loadurl);

            // Returns true whatever handleUrl decides, so the web view never navigates on its own;
            // http(s) links are loaded again explicitly by handleUrl through loadUrl.
            return true;
        }

        @Override
        public void onScaleChanged(WebView webView, float oldScale, float newScale) {
            super.onScaleChanged(webView, oldScale, newScale);
            // When the scale jumps by more than 7 in one change, the initial scale is set to
            // oldScale/newScale as a percentage, e.g. old 1.0 and new 9.0 give 11.
            if (newScale - oldScale > 7) {
                //异常放大，缩回去。
                webView.setInitialScale((int) (oldScale / newScale * 100));
            }
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            // The progress bar is hidden here only when offline; otherwise startProgress hides it
            // once progress reaches 100.
            if (!NetUtil.isNetworkConnected(CommonWebActivity.this)) {
                hideProgressBar();
            }

            // Undoes the image blocking set in onPageStarted.
            webView.getSettings().setBlockNetworkImage(false);

            // Runs after every finished load so the click listeners attach to the new page's
            // images.
            PetCommonUtil.addImageClickListener(webView);
            super.onPageFinished(webView, s);
        }

        // Any certificate error cancels the request, so the page does not load.
        @Override
        public void onReceivedSslError(WebView arg0, SslErrorHandler arg1,
                                       SslError arg2) {
            //证书校验失败时不继续加载
            arg1.cancel();
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            // When the reported error code is 404, the page body is replaced with a fixed message
            // through a javascript: URL.
            if (webResourceError.getErrorCode() == 404) {
                webView.loadUrl("javascript:document.body.innerHTML=\"" + "Page NO FOUND！" + "\"");
            }
        }

        // Older callback signature with the same 404 handling as above.
        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
            if (i == 404) {
                webView.loadUrl("javascript:document.body.innerHTML=\"" + "Page NO FOUND！" + "\"");
            }
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            webView.getSettings().setBlockNetworkImage(true);
        }
    };

    /**
     * 调度url，决定app自己响应还是webview自己响应
     *
     * @param currentActivity
     * @param url
     * @return
     */
    public static boolean dispatchUrl(CommonWebActivity currentActivity, String url) {
        // Static entry used by webViewClient; it returns whatever handleUrl returns on the given
        // activity.
        return currentActivity.handleUrl(url);
    }

    //弹出问小看分享
    private void showAiGreetShareDialog() {
        // Builds a new dialog each time rather than reusing the shareDialog field, with a fixed
        // title, a share URL made of Constant.WEB_ROOT_URL plus "aigreet", and an empty image.
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setVoteDetail(true)
                .setTitle("问小看")
                .setShareUrl(Constant.WEB_ROOT_URL + "aigreet")
                .setImgUrl("")
                .setPageType("1")
                .setDialogClickListener(new ShareDialog.DialogClickListener() {
                    @Override
                    public String OnWechatFridenClick() {
                        return "我正在使用问小看，诊断宠物疾病，和我一起吧！";
                    }

                    @Override
                    public String OnWechatCircleClick() {
                        return "";
                    }
                });

        shareDialog.show();
    }

    /**
     * Creates ShareUtils lazily, then returns early when the image string is empty or
     * CommonUtil.isFastClick(1000L) reports a repeat click. It shares the image with the screen's
     * title, content and original URL.
     */
    private void shareImage(String method, String imgStr) {
        if (shareUtils == null) {
            shareUtils = new ShareUtils(this);
        }

        if (TextUtils.isEmpty(imgStr) || CommonUtil.isFastClick(1000L)) {
            return;
        }

        shareUtils.setShareContent(
                shareTitle,
                shareContent,
                webUrl,
                imgStr);
        // Target 0 is used only for "shareWeChat"; every other method name maps to 1.
        shareUtils.shareWxImage("shareWeChat".equals(method) ? 0 : 1);
    }

    private boolean handleAppProtocol(String url) {
        if (url.contains("protocol://shareWeChat")) {
            // 分享网页到微信
            String imgUrl = PetCommonUtil.getValueFromUrlStrByParamName(url, "imgUrl");
            shareImage("shareWeChat", imgUrl);
        } else if (url.contains("protocol://shareCircle")) {
            // 分享网页到朋友圈
            String imgUrl = PetCommonUtil.getValueFromUrlStrByParamName(url, "imgUrl");
            shareImage("shareCircle", imgUrl);
        } else if (url.contains("protocol://share")) {
            // 分享调用android的分享
            showAiGreetShareDialog();
        } else if (url.contains("protocol://downloadImg")) {
            String imgurl = PetCommonUtil.getValueFromUrlStrByParamName(url, "imgUrl");

            // An empty imgUrl parameter shows a failure toast instead of starting a download.
            if (TextUtils.isEmpty(imgurl)) {
                ToastUtils.showShort("保存失败");
                return true;
            }

            PetCommonUtil.downLoadImgFromNet(this, imgurl);
        } else if (url.contains("protocol://app?aicheck")) {
            //处理问诊
            String petInfoStr = PetCommonUtil.getValueFromUrlStrByParamName(URLDecoder.decode(url), "aicheck");
            LogUtils.e("选中的宠物以及症状：" + petInfoStr);
            if (!TextUtils.isEmpty(petInfoStr)) {
                PetInfoBean petInfoBean = GsonUtils.fromJson(petInfoStr, PetInfoBean.class);

                Intent intent = new Intent(CommonWebActivity.this, DiagnosisResultActivity.class);
                intent.putExtra("petInfo", petInfoBean);
                startActivity(intent);
            }

        } else if (url.contains("protocol://addPet")) {
            // Request code 2004 is matched in onActivityResult, which reloads the page when the
            // add-pet screen returns RESULT_OK.
            ARouterUtils.navigation("/pet/AddPetActivity", null, this, 2004);
        }
        return true;
    }

    //点击右上角分享
    private void onShareClick(View v) {
        showShareDialog();
    }

    //点击左上角返回
    private void onBackClick(View v) {
        onBackPressed();
    }

    //重新加载html页面数据
    private void reloadWebUrl() {
        // Always loads the original webUrl, not the page the user has navigated to.
        webView.loadUrl(webUrl);
    }

    //标记需要重新加载页面数据
    private void markNeedReload() {
        needReload = true;
    }

    /**
     * Uses ACTION_VIEW with the parsed URL; startActivity throws ActivityNotFoundException when
     * nothing can handle it, and handleUrl catches this only in its non-http branch.
     */
    private void openExternalBrowser(String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }


    /**
     * 根据url打开对应的页面
     *
     * @param url
     */
    private boolean handleUrl(String url) {

        // Non-protocol URLs: http and https load in this web view, and other schemes are handed to
        // the system. Both cases return false.
        if (!url.startsWith("protocol://")) {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                webView.loadUrl(url);
            } else {
                try {
                    openExternalBrowser(url);
                } catch (ActivityNotFoundException e) {
                    LogUtils.e("无法打开链接：" + url);
                }
            }
            return false;
        }

        // Every branch below tests with contains and returns true on the first match; anything
        // left unmatched falls through to handleAppProtocol at the end.
        if (url.contains("protocol://login")) {
            PetCommonUtil.isLogin(mContext);
            return true;
        }

        if (url.contains("protocol://backapp")) {
            finish();
            return true;
        }


        // Clears web cookies, logs the user out, and opens the main screen on its home tab.
        if (url.contains("protocol://app?operation=loginout")) {
            //如果是退出登录的话，退出登录
            ViewUtils.cleanCookie(mContext);
            PetUserApp.logout();
            MainActivity.startMainActivity(MainActivity.INDEX_HOME);
            return true;
        }

        if (url.contains("protocol://app?operation=lunbo&imgurl=")) {
            //处理广告轮播的情况
            PetCommonUtil.clickWebBannerUrl(mContext, url);
            return true;
        }

        if (url.contains("protocol://goToAgree")) {
            String xieyiUrl = Constant.URL_H5_ACCOUNT_XIEYI;
            openExternalBrowser(xieyiUrl);
            return true;
        }

        //处理商品详情
        if (url.contains("protocol://goodsDetail")) {
            // The goodsId parameter is read from the decoded URL and passed on as the "goodsId"
            // extra.
            String goodsDetailUrl = PetCommonUtil.getValueFromUrlStrByParamName(URLDecoder.decode(url), "goodsId");

            Intent intent = new Intent(CommonWebActivity.this, ShoppingMallGoodDetailActivity.class);
            intent.putExtra("goodsId", goodsDetailUrl);
            startActivity(intent);
            return true;
        }

        //处理/diagnose/detail/(医生)
        if (url.contains("protocol://diagnose/detail/")) {
            String doctorUrl = url.substring(url.lastIndexOf("/") + 1);
            Bundle bundle = new Bundle();
            bundle.putString("doctorId", doctorUrl);
            Intent intent = new Intent(CommonWebActivity.this, DoctorDetailActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            return true;
        }

        //处理复制
        if (url.contains("protocol://copy")) {

            // The decoded msg parameter is copied as plain text; if the clipboard service is
            // unavailable, a failure toast is shown instead.
            String msg = PetCommonUtil.getValueFromUrlStrByParamName(URLDecoder.decode(url), "msg");

            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (cmb == null) {
                ToastUtils.showShort("复制失败");
                return true;
            }
            ClipData clip = ClipData.newPlainText(null, msg);
            cmb.setPrimaryClip(clip);

            ToastUtils.showShort("复制成功");
            return true;
        }

        //跳转到投诉页面
        if (url.contains("protocol://report")) {

            // The decoded msg parameter becomes the report content, sent with the fixed source
            // "ask".
            String reportContent = PetCommonUtil.getValueFromUrlStrByParamName(URLDecoder.decode(url), "msg");

            String reportId = url.substring(url.lastIndexOf("/") + 1);

            Intent intent = new Intent(getContext(), ReportActivity.class);
            intent.putExtra("content", reportContent);
            intent.putExtra("from", "ask");
            getContext().startActivity(intent);


            return true;
        }

        // Handles the remaining protocol actions (share, download, diagnosis, add pet), which
        // always return true.
        return handleAppProtocol(url);
    }

    /**
     * Called after webUrl has gone through processImgStr, so the share URL matches the loaded URL;
     * content and image start empty.
     */
    private void initShareInfo() {
        shareTitle = webTitle;
        shareContent = "";
        shareImgUrl = "";
        shareUrl = webUrl;
    }

    //分享
    private void showShareDialog() {
        // The current share fields are applied again before each show, so later changes to them
        // take effect.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(CommonWebActivity.this);
        }

        shareDialog.setTitle(shareTitle)
                .setContent(shareContent)
                .setShareUrl(shareUrl)
                .setImgUrl(shareImgUrl);

        shareDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        pageStartTime = System.currentTimeMillis();

        // webView is null until initViewsAndEvents has run.
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // For this one title, each pause uploads the time spent since the last onResume.
        if ("问小看".equals(webTitle)) {
            uploadData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The web view is paused in onStop rather than onPause, so it keeps running while the
        // screen is only partly hidden.
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onDestroy() {

        // The web view is destroyed before the base activity tears down.
        if (webView != null) {
            webView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void getBundleExtras(Bundle extras) {
        // Requires non-null extras; "is_rich_web_text" defaults to false when absent.
        webUrl = extras.getString("web_url");
        webTitle = extras.getString("web_title");
        isRichWebText = extras.getBoolean("is_rich_web_text", false);
        //标记需要上报
        if ("问小看".equals(webTitle)) {
            // This title is reported under "aicheck" here, and requestReportPv skips it, so each
            // page is reported under one key only.
            PetCommonUtil.requestPageReport("aicheck");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public Activity getWebActivity() {
        return this;
    }

    @Override
    public void hideProgressBar() {
        mProgressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initStatusBar() {
        // Both titles get a transparent status bar with dark icons and no system-window fitting;
        // initViewsAndEvents also hides the toolbar for the same two titles.
        if ("推广者".equals(webTitle) || "问小看".equals(webTitle)) {
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(false)
                    .statusBarDarkFont(true)
                    .keyboardEnable(true)
                    .init();
        } else {
            super.initStatusBar();
        }
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        mBaseStatusView = multStatusView;
        toolbar.setTitle(webTitle);
        if ("推广者".equals(webTitle) || "问小看".equals(webTitle)) {
            toolbar.setVisibility(View.GONE);
        }

        // Processed before initShareInfo and before any load, so sharing and loading both use the
        // processed URL.
        webUrl = PetCommonUtil.processImgStr(webUrl);

        //初始化分享相关
        initShareInfo();

        // The web view is created in code and added to the container to fill it.
        webView = new X5WebView(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        webContainer.addView(webView, layoutParams);

        webChromeClient = new X5WebChromeClient(CommonWebActivity.this);
        webView.setWebChromeClient(webChromeClient);
        // Exposes AndroidObj to page scripts under the name "injectedObject".
        webView.addJavascriptInterface(new AndroidObj(CommonWebActivity.this), "injectedObject");
        webView.setWebViewClient(webViewClient);

        //设置事件
        toolbar.getToolbarRight()
                .setOnClickListener(v -> onShareClick(v));
        // The share click listener is attached, but the button starts hidden.
        toolbar.getToolbarRight().setVisibility(View.GONE);
        toolbar.getToolbarLeft()
                .setOnClickListener(v -> onBackClick(v));

        //检测网络情况
        if (NetworkUtils.isConnected()) {
            // Rich text is loaded directly from the webUrl string. For a plain URL, the cookie is
            // set first and loadUrl runs 300 ms later on the main-thread Handler.
            showContent();

            //加载数据
            if (isRichWebText) {
                webView.loadDataWithBaseURL(webUrl);
            } else {
                PetCommonUtil.setWebViewCookie(this, webUrl);
                new Handler().postDelayed(() ->
                        reloadWebUrl(), 300);
            }

        } else {
            // When offline, the error view is shown and needReload is set 300 ms later, so a later
            // requestData call can load the page.
            showErrorViewNoLoading();
            //网络未连接情况下标记需要重新加载
            new Handler().postDelayed(() ->
                    markNeedReload(), 300);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2004 comes from the add-pet route. Cookies are set for both the original URL and
        // the current one, preferring getCurrentUrl over getWebUrl, but it is the original webUrl
        // that gets reloaded.
        if (requestCode == 2004 && resultCode == RESULT_OK) {
            LogUtils.e("--刷新页面去--");
            String webViewUrl = "";
            String url = webView.getWebUrl();
            String currentUrl = webView.getCurrentUrl();
            if (EmptyUtils.isNotEmpty(currentUrl)) {
                webViewUrl = currentUrl;
            } else {
                webViewUrl = url;
            }
            PetCommonUtil.setWebViewCookie(this, webUrl);
            PetCommonUtil.setWebViewCookie(this, webViewUrl);
            if (isRichWebText) {
                webView.loadDataWithBaseURL(webUrl);
            } else {
                webView.loadUrl(webUrl);
            }
        }
    }

    @Override
    public void onBackPressed() {

        // Order: close a full-screen custom view first, then step back through web history, and
        // only then leave the activity.
        if (webChromeClient.inCustomView()) {
            hideCustomView();
        } else if (webView != null && webView.canGoBack()) {
            String urlStr = webView.getWebUrl();
            Log.e(TAG, "onBackPressed 返回之前: " + urlStr);
            webView.goBack();
            String urlAfterBackStr = webView.getWebUrl();
            Log.e(TAG, "onBackPressed 返回之后: " + urlAfterBackStr);
            // If the URL read right after goBack equals the one before and history remains, a
            // second goBack is made.
            if (urlStr.equals(urlAfterBackStr) && webView.canGoBack()) {
                getWebView().goBack();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void requestData() {
        // Acts only after markNeedReload; when still offline it shows a toast and leaves the flag
        // set, so a later call can retry.
        if (needReload) {
            //检查网络
            if (NetworkUtils.isConnected()) {
                showContent();
                webView.loadUrl(webUrl);
            } else {
                ToastUtils.showShort("网络未连接，请检查后重试");
            }
        }
    }

    @Override
    public void requestReportPv() {
        // Skipped for the title already reported in getBundleExtras.
        if (!"问小看".equals(webTitle)) {
            PetCommonUtil.requestPageReport(getClass().getSimpleName());
        }
    }

    public void hideCustomView() {
        if (webChromeClient != null) {
            webChromeClient.onHideCustomView();
        }
        // Portrait orientation is forced after leaving the custom view.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void startProgress(int newProgress) {
        //监听加载进度
        mProgressBar.setVisibility(View.VISIBLE);
        // The bar is shown on each progress update and hidden again when it reaches 100.
        mProgressBar.setProgress(newProgress);
        if (newProgress == 100) {
            mProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    public void uploadData() {
        // Sends the start time and elapsed milliseconds as strings, e.g. a start of 1000 and 4000
        // ms on screen send "1000" and "4000".
        HttpUtil.pageViewUploadData("interrogation_AI", "", "", pageStartTime + "", (System.currentTimeMillis() - pageStartTime) + "");
    }
    @Override
    public void addImageClickListener(WebView webView) {
        // Passes straight through to the interface default; webViewClient uses
        // PetCommonUtil.addImageClickListener instead.
        IWebViewActivity.super.addImageClickListener(webView);
    }

}
