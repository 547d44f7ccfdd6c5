package com.fendaria.lib.tbsweb;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * Tencent X5 WebView with the settings the app's pages need (JavaScript, DOM storage, wide
 * view port, mixed content), the URL the app last navigated to, and helpers to load rich text,
 * copy cookies and destroy a view.
 */
public class X5WebView extends WebView {

    private static final String HTML_TEMPLATE = "<html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,maximum-scale=1,user-scalable=no\">"
            + "<style>img{max-width:100%%;height:auto;}body{margin:12px;word-wrap:break-word;}</style>"
            + "</head><body>%s</body></html>";

    private String currentUrl;

    public X5WebView(Context context) {
        super(context);
        initSettings();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    private void initSettings() {
        WebSettings settings = getSettings();
        if (settings == null) return;
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setTextZoom(100);
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /**
     * @return the URL of the page shown now
     */
    public String getWebUrl() {
        return getUrl();
    }

    /**
     * @return the URL the app last recorded with {@link #setCurrentUrl(String)}
     */
    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    /**
     * 加载富文本：把 html 片段放入一个适配手机屏幕的页面模板
     */
    public void loadDataWithBaseURL(String html) {
        String body = html == null ? "" : html;
        loadDataWithBaseURL(null, String.format(HTML_TEMPLATE, body), "text/html", "utf-8", null);
    }

    /**
     * Stops loading, detaches the view and frees it.
     */
    public void onDestroy() {
        stopLoading();
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) parent.removeView(this);
        destroy();
    }

    /**
     * Same as {@link #onDestroy()}, null safe.
     */
    public static void destroy(X5WebView webView) {
        if (webView != null) {
            webView.onDestroy();
        }
    }

    /**
     * Copies the cookies that the system CookieManager holds for {@code url} into the X5
     * CookieManager, so X5 pages send them too.
     */
    public static void setWebViewCookie(Context context, String url) {
        if (TextUtils.isEmpty(url)) return;
        String cookies = android.webkit.CookieManager.getInstance().getCookie(url);
        CookieManager x5 = CookieManager.getInstance();
        x5.setAcceptCookie(true);
        if (!TextUtils.isEmpty(cookies)) {
            for (String cookie : cookies.split(";")) {
                if (!TextUtils.isEmpty(cookie.trim())) {
                    x5.setCookie(url, cookie.trim());
                }
            }
        }
        x5.flush();
    }
}
