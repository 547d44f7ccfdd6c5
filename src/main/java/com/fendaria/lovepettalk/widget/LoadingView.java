/*
 * Full-area loading overlay: construction inflates view_loading, starts a looping frame animation
 * on iv_load and installs a touch listener that consumes every touch, so views underneath get
 * none. startAnimation adds a separate endless rotation of the same image, and stopAnimation
 * cancels that rotation.
 */
package com.fendaria.lovepettalk.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fendaria.lovepettalk.R;

/**
 * 加载动画
 */
public class LoadingView extends RelativeLayout {

    private Context context;
    private LayoutInflater inflater;
    private ObjectAnimator animator;
    private ImageView loadingImage;

    public LoadingView(Context context) {
        super(context);
        this.context = context;
        init();
    }


    public LoadingView(Context context, AttributeSet attrs) {
        // Delegates with style 0, so init runs once for XML inflation too.
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_loading, this);

        loadingImage = findViewById(R.id.iv_load);

        //loadingImage不使用src作为图片源，给loadingImage设置帧动画
        loadingImage.setBackground(getResources().getDrawable(R.drawable.loading_animator));

        //获取frameAnimation
        AnimationDrawable frameAnimation = (AnimationDrawable) loadingImage.getBackground();
        frameAnimation.setOneShot(false);//设置重复循环播放
        frameAnimation.start();

        //拦截用户点击响应
        setOnTouchListener((v, event) -> {
            return true;
        });
    }

    /**
     * 开始LoadingView动画
     */
    public void startAnimation() {
        if (loadingImage != null) {
            // A new animator is created on every call and stored in the field that stopAnimation
            // cancels; one turn from 0 to 359 degrees takes 1000 ms at a constant rate and repeats
            // without end.
            animator = ObjectAnimator.ofFloat(loadingImage, "rotation", 0, 359);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(1000);
            animator.start();
        }
    }

    /**
     * 停止LoadingView动画
     */
    public void stopAnimation() {
        if (loadingImage != null) {
            if (animator != null) {
                // Cancelling stops the rotation where it is; the frame animation started in init
                // is not touched here.
                animator.cancel();
            }
            loadingImage.clearAnimation();
        }
    }

}
