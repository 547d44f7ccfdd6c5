package com.fendaria.lib.tbsweb;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * X5 WebViewClient that reports page start and finish to its {@link IWebViewActivity}; when a
 * page has finished it hides the progress bar and makes the page's images clickable.
 */
public abstract class X5WebViewClient extends WebViewClient {

    protected final IWebViewActivity webViewActivity;

    public X5WebViewClient(IWebViewActivity webViewActivity) {
        this.webViewActivity = webViewActivity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (webViewActivity != null) webViewActivity.onPageStarted(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (webViewActivity != null) {
            webViewActivity.hideProgressBar();
            webViewActivity.onPageFinished(view, url);
            webViewActivity.addImageClickListener(view);
        }
    }
}
