package com.fendaria.lib.tbsweb;

import android.app.Activity;

import com.tencent.smtt.sdk.WebView;

import app.web.defaults.WebViewActivityDefaults;

/**
 * A screen that hosts an {@link X5WebView}. {@link X5WebChromeClient} and
 * {@link X5WebViewClient} report the page's progress and load events through it.
 */
public interface IWebViewActivity {

    WebView getWebView();

    Activity getWebActivity();

    /**
     * 页面加载完成，隐藏进度条
     */
    default void hideProgressBar() { WebViewActivityDefaults.hideProgressBar(this); }

    /**
     * @param newProgress 0..100
     */
    default void startProgress(int newProgress) { WebViewActivityDefaults.startProgress(this, newProgress); }

    default void onPageFinished(WebView view, String url) { WebViewActivityDefaults.onPageFinished(this, view, url); }

    default void onPageStarted(WebView view, String url) { WebViewActivityDefaults.onPageStarted(this, view, url); }

    /**
     * Makes the page's images and list items call back the "injectedObject" JavaScript interface.
     */
    default void addImageClickListener(WebView webView) { WebViewActivityDefaults.addImageClickListener(this, webView); }
}
