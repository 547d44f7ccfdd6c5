/*
 * ViewPager whose swipe paging can be switched off with setNoScroll. Swiping is off by default.
 * While it is off, both touch hooks return false, so gestures pass through to other views, but
 * setCurrentItem still changes pages from code. The one-argument setCurrentItem always jumps
 * without animation.
 */
package com.fendaria.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可配置禁止滚动的ViewPager
 */
public class NoScrollViewPager extends ViewPager {

    // true if scrolling should be disabled, false if scrolling should be enabled
    private boolean noScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll) {
            // Returning false in both hooks means the pager never claims a drag, so children and
            // ancestors keep receiving the events.
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (noScroll) {
            return false;
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int item) {
        // Forces smoothScroll to false, where ViewPager's own one-argument form would animate.
        super.setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }


}
