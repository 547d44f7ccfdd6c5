/*
 * Gathers small View helpers: a double-click guard, margin and size setters, common WebView
 * settings, and cookie clearing for the system WebView and X5. The click guard keeps one static
 * timestamp, so every view and screen that calls it shares the same guard.
 */
package com.fendaria.lib.utils;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * View 相关工具
 */
public final class ViewUtils {

    private static long lastClickTime;

    private ViewUtils() {
    }

    /**
     * 距上次调用不足 500 毫秒时返回 true（视为重复点击）
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        // The time updates even on a fast click. After a long pause, taps at 0, 400 and 800 ms
        // give false, true, true, and only a gap of 500 ms or more resets the guard.
        lastClickTime = now;
        return fast;
    }

    /**
     * 设置外边距（像素）；布局参数不是 MarginLayoutParams 时不处理
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            // The margins are changed in place on the existing params, so requestLayout is needed
            // for them to take effect.
            view.requestLayout();
        }
    }

    /**
     * 设置宽高（像素）
     */
    public static void setViewLayoutParams(View view, int width, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // A view with no params yet gets plain ViewGroup.LayoutParams, which carry no margins.
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        // setLayoutParams triggers a new layout with the changed size.
        view.setLayoutParams(params);
    }

    /**
     * 网页的通用设置：启用 JS、DOM 存储，宽视图自适应屏幕
     */
    public static void setWebViewSetting(WebView webView) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        // Wide viewport together with overview mode scales pages down to fit the screen width.
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Android 5, HTTP resources on an HTTPS page are blocked.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    /**
     * 清除网页 Cookie（系统 WebView 与 X5 内核各一份）
     */
    public static void cleanCookie(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        // Removal runs without a callback; flush then writes the cookie store to storage.
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
        try {
            // Catching Throwable also covers X5 classes that are absent at runtime, which raise an
            // Error rather than an Exception.
            com.tencent.smtt.sdk.CookieManager.getInstance().removeAllCookie();
        } catch (Throwable e) {
            // X5 内核不可用时只清系统 WebView 的
        }
    }
}
