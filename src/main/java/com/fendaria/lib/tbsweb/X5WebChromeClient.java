/*
 * Connects X5 page callbacks to an IWebViewActivity and keeps the state of two flows. For
 * full-screen video, the page's view goes into a black container over the window's decor view
 * until onHideCustomView removes it; a non-null customView marks that state. For file inputs, the
 * page's callback is kept in a field and a system chooser is started with
 * FILE_CHOOSER_RESULT_CODE. The activity must pass its onActivityResult here so that the picked
 * Uri, or null, reaches the page.
 */
package com.fendaria.lib.tbsweb;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * X5 WebChromeClient for an {@link IWebViewActivity}: reports the load progress, shows a page's
 * full-screen video over the activity, and lets a page's file input pick a file.
 */
public class X5WebChromeClient extends WebChromeClient {

    /** 选择文件的请求码 */
    public static final int FILE_CHOOSER_RESULT_CODE = 10086 + 1;

    private final IWebViewActivity webViewActivity;
    private View customView;
    private FrameLayout fullscreenContainer;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Set by openFileChooser and answered with a single Uri; the array form below is set by
     * onShowFileChooser.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;

    public X5WebChromeClient(IWebViewActivity webViewActivity) {
        this.webViewActivity = webViewActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        webViewActivity.startProgress(newProgress);
        if (newProgress >= 100) {
            webViewActivity.hideProgressBar();
        }
    }

    /**
     * @return true while a full-screen video is shown
     */
    public boolean inCustomView() {
        return customView != null;
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        Activity activity = webViewActivity.getWebActivity();
        // Without an activity nothing is shown and X5's callback is not answered.
        if (activity == null) return;
        if (customView != null) {
            // A second video while one is showing is refused at once by telling X5 that the new
            // view is hidden.
            callback.onCustomViewHidden();
            return;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        fullscreenContainer = new FrameLayout(activity);
        fullscreenContainer.setBackgroundColor(Color.BLACK);
        fullscreenContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Adding to the decor view places the container over all of the activity's content,
        // filling the window.
        decor.addView(fullscreenContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        customView = view;
        customViewCallback = callback;
        if (webViewActivity.getWebView() != null) webViewActivity.getWebView().setVisibility(View.INVISIBLE);
    }

    @Override
    public void onHideCustomView() {
        // With no video showing there is nothing to undo, so a repeated call does nothing.
        if (customView == null) return;
        Activity activity = webViewActivity.getWebActivity();
        if (activity != null) {
            // Restores portrait, not whatever orientation the screen had before the video.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ((ViewGroup) activity.getWindow().getDecorView()).removeView(fullscreenContainer);
        }
        fullscreenContainer = null;
        customView = null;
        // X5 is told the view is gone only after it has left the window.
        if (customViewCallback != null) customViewCallback.onCustomViewHidden();
        customViewCallback = null;
        if (webViewActivity.getWebView() != null) webViewActivity.getWebView().setVisibility(View.VISIBLE);
    }

    // For Android < 5.0
    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        uploadMessage = valueCallback;
        openChooser(acceptType);
    }

    // For Android >= 5.0
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        uploadMessageAboveL = filePathCallback;
        String[] types = fileChooserParams == null ? null : fileChooserParams.getAcceptTypes();
        openChooser(types != null && types.length > 0 ? types[0] : null);
        return true;
    }

    private void openChooser(String acceptType) {
        Activity activity = webViewActivity.getWebActivity();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(acceptType == null || acceptType.isEmpty() ? "*/*" : acceptType);
        try {
            activity.startActivityForResult(Intent.createChooser(intent, "选择文件"), FILE_CHOOSER_RESULT_CODE);
        } catch (RuntimeException e) {
            // If no chooser can start, including when no activity is attached, the page still gets
            // a null answer instead of waiting.
            deliverFile(null);
        }
    }

    /**
     * Call from the activity's onActivityResult: hands a picked file to the page.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE) return;
        // A cancelled pick or an empty result reaches the page as null. Only getData is read, so
        // at most one file is delivered.
        Uri result = (data == null || resultCode != Activity.RESULT_OK) ? null : data.getData();
        deliverFile(result);
    }

    private void deliverFile(Uri result) {
        if (uploadMessageAboveL != null) {
            // The array form gets a one-element array, or null when nothing was picked.
            uploadMessageAboveL.onReceiveValue(result == null ? null : new Uri[]{result});
            // Each callback is cleared after one answer, so a later result is not sent to it
            // again.
            uploadMessageAboveL = null;
        }
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        }
    }
}
