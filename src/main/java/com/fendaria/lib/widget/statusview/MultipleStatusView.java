/*
 * Switches a RelativeLayout between its layout children (the content) and one of four state views
 * by toggling child visibility. Each state view is created lazily on its first show call or
 * supplied by the caller, and is inserted at child index 0. showStatusView and showContent share
 * the four view fields: any child that is not one of them counts as content. viewStatus records
 * the state last chosen.
 */
package com.fendaria.lib.widget.statusview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Wraps the page content (its children from the layout) and switches between the content and
 * a loading, empty, error or no-network view. Callers may pass their own state views; without one
 * a simple default view built in code is shown. Clicking a default empty, error or no-network
 * view calls the retry listener.
 */
public class MultipleStatusView extends RelativeLayout {

    /**
     * Values returned by getViewStatus; showContent sets 0 and each show method sets its own
     * value.
     */
    public static final int STATUS_CONTENT = 0x00;
    public static final int STATUS_LOADING = 0x01;
    public static final int STATUS_EMPTY = 0x02;
    public static final int STATUS_ERROR = 0x03;
    public static final int STATUS_NO_NETWORK = 0x04;

    /**
     * Current view of each state, or null until its show method first runs; isStatusView compares
     * children against these fields, so replacing one changes which child counts as content.
     */
    private View loadingView;
    private View emptyView;
    private View errorView;
    private View noNetworkView;
    /**
     * Starts as content, matching the layout, where every child is visible until a show method
     * runs.
     */
    private int viewStatus = STATUS_CONTENT;
    /**
     * Read at click time by the default views' listeners, so it can be set before or after those
     * views exist.
     */
    private OnClickListener onRetryClickListener;

    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @return one of the STATUS_* constants
     */
    public int getViewStatus() {
        return viewStatus;
    }

    public void setOnRetryClickListener(OnClickListener onRetryClickListener) {
        this.onRetryClickListener = onRetryClickListener;
    }

    // ---------------------------- 空视图 ----------------------------
    public void showEmpty() {
        // Built only once; later calls reuse the same view and only change visibility.
        if (emptyView == null) {
            emptyView = defaultTextView("暂无数据", true);
            // MATCH_PARENT params make the state view fill the layout, so its centred text sits in
            // the middle.
            addView(emptyView, 0, defaultParams());
        }
        showStatusView(STATUS_EMPTY, emptyView);
    }

    public void showEmpty(View view, ViewGroup.LayoutParams layoutParams) {
        // A null view keeps the current empty view, which may itself still be null; showStatusView
        // then hides every child.
        emptyView = replaceStatusView(emptyView, view, layoutParams);
        showStatusView(STATUS_EMPTY, emptyView);
    }

    // ---------------------------- 错误视图 ----------------------------
    public void showError() {
        if (errorView == null) {
            errorView = defaultTextView("加载失败，点击重试", true);
            addView(errorView, 0, defaultParams());
        }
        showStatusView(STATUS_ERROR, errorView);
    }

    public void showError(View view, ViewGroup.LayoutParams layoutParams) {
        errorView = replaceStatusView(errorView, view, layoutParams);
        showStatusView(STATUS_ERROR, errorView);
    }

    // ---------------------------- 加载中视图 ----------------------------
    public void showLoading() {
        if (loadingView == null) {
            // The default loading view is a plain ProgressBar at its natural size, centred by the
            // CENTER_IN_PARENT rule rather than stretched.
            ProgressBar progressBar = new ProgressBar(getContext());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(CENTER_IN_PARENT);
            loadingView = progressBar;
            addView(loadingView, 0, lp);
        }
        showStatusView(STATUS_LOADING, loadingView);
    }

    public void showLoading(View view, ViewGroup.LayoutParams layoutParams) {
        loadingView = replaceStatusView(loadingView, view, layoutParams);
        showStatusView(STATUS_LOADING, loadingView);
    }

    // ---------------------------- 无网络视图 ----------------------------
    public void showNoNetwork() {
        if (noNetworkView == null) {
            noNetworkView = defaultTextView("网络未连接，点击重试", true);
            addView(noNetworkView, 0, defaultParams());
        }
        showStatusView(STATUS_NO_NETWORK, noNetworkView);
    }

    public void showNoNetwork(View view, ViewGroup.LayoutParams layoutParams) {
        noNetworkView = replaceStatusView(noNetworkView, view, layoutParams);
        showStatusView(STATUS_NO_NETWORK, noNetworkView);
    }

    // ---------------------------- 内容视图 ----------------------------
    public void showContent() {
        // Unlike showStatusView, this makes every non-state child visible, so content children
        // that the caller hid before a state switch come back visible too.
        viewStatus = STATUS_CONTENT;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(isStatusView(child) ? GONE : VISIBLE);
        }
    }

    /**
     * Installs view as the new state view: removes a different previous view from this layout,
     * detaches view from any other parent and adds it at index 0 with the given params or
     * full-size defaults. A view already parented here stays where it is and keeps its params.
     */
    private View replaceStatusView(View old, View view, ViewGroup.LayoutParams layoutParams) {
        if (view == null) return old;
        if (old != null && old != view) {
            removeView(old);
        }
        // Skipped when the view is already a child here, so showing the same custom view twice
        // does not add it twice.
        if (view.getParent() != this) {
            // A view can have only one parent and addView throws if it still has one, so it is
            // taken from the old parent first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, 0, layoutParams != null ? layoutParams : defaultParams());
        }
        return view;
    }

    /**
     * Shows {@code target} and hides the content and every other state view.
     */
    private void showStatusView(int status, View target) {
        viewStatus = status;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A null target hides every child, content included.
            child.setVisibility(child == target ? VISIBLE : GONE);
        }
    }

    private boolean isStatusView(View child) {
        // Identity comparison against the four fields; a null field matches no real child.
        return child == loadingView || child == emptyView || child == errorView || child == noNetworkView;
    }

    private RelativeLayout.LayoutParams defaultParams() {
        return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * When retry is true, a click forwards to onRetryClickListener if one is set; every caller
     * here passes true.
     */
    private TextView defaultTextView(String text, boolean retry) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#9DA0B3"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        if (retry) {
            textView.setOnClickListener(v -> {
                if (onRetryClickListener != null) onRetryClickListener.onClick(v);
            });
        }
        return textView;
    }
}
