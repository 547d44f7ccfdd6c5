/*
 * Makes a TextView blink by looping an alpha animation until stop clears it. The lazily created
 * singleton keeps no per-view state, so start and stop act only on the view passed in, and several
 * views can blink at once.
 */
package com.fendaria.lib.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

/**
 * 让文字闪烁（透明度在 1 与 0.2 之间往复）
 */
public final class FlashUtil {

    /**
     * volatile, together with the double check in getInstance, makes every thread see a fully
     * constructed instance.
     */
    private static volatile FlashUtil instance;

    private FlashUtil() {
    }

    public static FlashUtil getInstance() {
        if (instance == null) {
            synchronized (FlashUtil.class) {
                if (instance == null) {
                    instance = new FlashUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 开始闪烁，直到 stop
     */
    public void start(TextView view) {
        if (view == null) {
            return;
        }
        AlphaAnimation animation = new AlphaAnimation(1f, 0.2f);
        animation.setDuration(500);
        // INFINITE with REVERSE fades from 1 to 0.2 in 500 ms and back in 500 ms, a 1 s cycle with
        // no end.
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }

    public void stop(TextView view) {
        if (view == null) {
            return;
        }
        view.clearAnimation();
        // Clearing the animation alone is not relied on; setting alpha leaves the view fully
        // opaque afterwards.
        view.setAlpha(1f);
    }
}
