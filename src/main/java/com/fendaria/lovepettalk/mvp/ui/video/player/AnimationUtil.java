/*
 * Slides a view vertically by one parent height, either out of view or back into view, using a
 * TranslateAnimation with an accelerating curve, and then applies the given visibility. Both
 * methods return at once for a null view, and neither one repeats the animation.
 */
package com.fendaria.lovepettalk.mvp.ui.video.player;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {

    /**
     * isTop moves the view from offset 0 to -1.0 parent height (upward), otherwise to +1.0
     * (downward); with an 800px parent the view travels 800px.
     */
    public static void hideViewOut(View view, long duration, boolean isTop, int visibility) {
        if (view == null) {
            return;
        }
        TranslateAnimation mHiddenAction;
        if (isTop) { //向上消失
            mHiddenAction = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                    0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, -1.0f);
        } else { //向下消失
            mHiddenAction = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                    0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 1.0f);
        }
        mHiddenAction.setDuration(duration);
        mHiddenAction.setFillEnabled(true);
        // Fill-after keeps the view drawn at its final offset once the animation ends instead of
        // jumping back.
        mHiddenAction.setFillAfter(true);
        mHiddenAction.setRepeatCount(0);
        mHiddenAction.setInterpolator(new AccelerateInterpolator());
        view.startAnimation(mHiddenAction);
        // The visibility is set right after the animation starts, not when it finishes.
        view.setVisibility(visibility);
    }

    /**
     * The view starts one parent height above (isTop) or below its place and slides back to offset
     * 0, its own position.
     */
    public static void showViewIn(View view, long duration, boolean isTop, int visibility) {
        if (view == null) {
            return;
        }
        TranslateAnimation mHiddenAction;

        if (isTop) { //顶部的
            mHiddenAction = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                    0.0f, Animation.RELATIVE_TO_PARENT, -1.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f);
        } else { //底部的
            mHiddenAction = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                    0.0f, Animation.RELATIVE_TO_PARENT, 1.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f);
        }
        mHiddenAction.setDuration(duration);
        mHiddenAction.setRepeatCount(0);
        mHiddenAction.setFillEnabled(true);
        // Fill-after holds the view at offset 0 after the animation ends.
        mHiddenAction.setFillAfter(true);
        mHiddenAction.setInterpolator(new AccelerateInterpolator());
        view.startAnimation(mHiddenAction);
        view.setVisibility(visibility);
    }
}
