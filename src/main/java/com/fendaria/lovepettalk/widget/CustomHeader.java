/*
 * Pull-to-refresh header for the SmartRefreshLayout library. It centres a 37×30 dp frame animation
 * inside a layout at least 50 dp tall. The layout calls onStartAnimator when refreshing begins,
 * which starts the frame animation looping. It calls onFinish when refreshing ends, and the value
 * returned there is a delay in milliseconds. Most other callbacks are left empty.
 */
package com.fendaria.lovepettalk.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.fendaria.lovepettalk.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.SmartUtil;

public class CustomHeader extends LinearLayout implements RefreshHeader {

    /**
     * The image's background holds the frame animation; onStartAnimator casts it to
     * AnimationDrawable, so the drawable resource must be an animation list.
     */
    private final ImageView loadingImage;

    public CustomHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        loadingImage = new ImageView(context);
        // The animation is set as the background, not the image, because onStartAnimator reads it
        // back through getBackground.
        loadingImage.setBackground(context.getResources().getDrawable(R.drawable.anim_list_loading_header));
        // dp2px converts to pixels for the screen density; for example 37 dp becomes 111 px at
        // density 3.0.
        addView(loadingImage, SizeUtils.dp2px(37), SizeUtils.dp2px(30));
        setMinimumHeight(SmartUtil.dp2px(50));
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move together with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        if (loadingImage!= null) {
            AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getBackground();
            // Turning one-shot off makes the frames loop no matter what the XML declares, so the
            // animation keeps running for the whole refresh.
            animationDrawable.setOneShot(false);
            animationDrawable.start();
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        loadingImage.clearAnimation();
        // The layout waits this many milliseconds before it collapses the header.
        return 500;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Returning false means the header does not take part in horizontal drags.
        return false;
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    /**
     * Colours the whole header strip. The animation is still drawn, because it is the image's own
     * background.
     */
    public void setBackBg(int color) {
        setBackgroundColor(color);
    }
}
