/*
 * Builds one single-line TextView per list entry inside a ViewFlipper and lets the flipper cycle
 * through them. The constructor fixes the flip interval and both slide animations once.
 * startWithList rebuilds the children on each call. Clicks go back through a listener that can be
 * set at any time. Because each rebuild first clears the old children, a repeated call replaces
 * the titles rather than adding to them.
 */
package com.fendaria.lib.widget.ycbanner.marquee;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.fendaria.lib.bean.RecomTitleBean;

import java.util.List;

/**
 * Vertical text marquee: shows the main titles of a list one at a time, each sliding up after
 * the interval, and reports a click on the shown title.
 */
public class MarqueeView extends ViewFlipper {

    /**
     * Milliseconds between flips, handed to the ViewFlipper in the constructor.
     */
    private static final int INTERVAL = 3000;
    /**
     * Length in milliseconds of both slides, well under INTERVAL, so a slide ends long before the
     * next flip.
     */
    private static final int ANIM_DURATION = 500;
    /**
     * Read when a title is tapped, not when it is built, so a listener set after startWithList
     * still gets clicks.
     */
    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // The incoming title starts one of its own heights below (Y goes from 1 to 0) and slides
        // up into place.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_DURATION);
        // The outgoing title moves from 0 to -1 of its height, leaving upward while the next
        // enters from below.
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(ANIM_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * 根据标题列表创建条目并开始滚动（多于一条时）
     */
    public void startWithList(List<RecomTitleBean> list) {
        // Clearing first makes a repeated call a full replacement; with a null list the view is
        // simply left empty and stopped.
        clearViews();
        if (list == null) return;
        for (int i = 0; i < list.size(); i++) {
            // Copied into a final local so each click lambda captures its own index, since i is
            // not effectively final.
            final int position = i;
            TextView textView = new TextView(getContext());
            textView.setText(list.get(i).getMainTitle());
            textView.setTextColor(Color.parseColor("#1F2029"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onItemClick(position);
            });
            addView(textView);
        }
        // A single title has nothing to flip to and stays still; an empty list shows nothing.
        if (list.size() > 1) {
            startFlipping();
        }
    }

    /**
     * Stops the marquee and removes all items.
     */
    public void clearViews() {
        stopFlipping();
        removeAllViews();
    }

    /**
     * @return the position of the item shown now
     */
    public int getCurrentPosition() {
        // Children are added in list order, so the shown child's index is also its index in the
        // list given to startWithList.
        return getDisplayedChild();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
