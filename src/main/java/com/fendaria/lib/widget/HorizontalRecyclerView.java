/*
 * RecyclerView that keeps touch gestures from a scrolling parent until the finger moves more
 * vertically than horizontally. On down it asks the parent not to intercept. On each move it
 * compares the step since the previous event and hands interception back on a vertical step. lastX
 * and lastY are updated after every event, including the down.
 */
package com.fendaria.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * desc   :  解决嵌套在可滑动父控件中的横向滑动冲突
 */

public class HorizontalRecyclerView extends RecyclerView {

    private float lastX = 0;
    private float lastY = 0;

    public HorizontalRecyclerView(Context context) {
        super(context);
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //如果是RecycleView down的时候 不让父类 contoroller 拦截
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                //竖向滑动时 让父类 controler 拦截
                float dx = x - lastX;
                float dy = y - lastY;

                if (Math.abs(dx) < Math.abs(dy)) {

                    //父类去拦截
                    getParent().requestDisallowInterceptTouchEvent(false);


                }
                break;
            default:
                break;

        }
        lastX = x;
        lastY = y;

        return super.dispatchTouchEvent(ev);
    }

}
