/*
 * A ViewPager whose swipe paging can be switched off at runtime with setScanScroll; it starts with
 * paging enabled.
 */
package com.fendaria.lovepettalk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ScrollViewPager extends ViewPager {

    private boolean sacnScrollEnabled;

    public ScrollViewPager(Context context) {
        super(context);
        sacnScrollEnabled=true;
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        sacnScrollEnabled=true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When paging is disabled, the pager neither intercepts nor handles touches, so drags
        // never page it and the events stay with its children. setCurrentItem calls are not
        // affected.
        if (sacnScrollEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (sacnScrollEnabled) {
            return super.onTouchEvent(event);
        }
        // Returning false also reports the event as not consumed.
        return false;
    }

    public void setScanScroll(boolean enabled){
        this.sacnScrollEnabled = enabled;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }
}
