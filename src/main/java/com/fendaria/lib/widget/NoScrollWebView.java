/*
 * WebView that measures its height with a huge AT_MOST spec, so it grows to its content height and
 * leaves scrolling to an enclosing scroll view.
 */
package com.fendaria.lib.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class NoScrollWebView extends WebView {


    public NoScrollWebView(Context context) {
        super(context);
    }


    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The super constructor with defStyleRes belongs to a newer API level. The annotation only
     * silences lint, so this overload must be used only on devices that provide it.
     */
    @SuppressLint("NewApi")
    public NoScrollWebView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Shifted by two so the size fits beside the two mode bits of a MeasureSpec.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
