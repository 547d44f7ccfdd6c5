/*
 * Makes RecyclerView.smoothScrollToPosition scroll so that the target item ends up centered in the
 * list, not just brought into view. The layout manager swaps in CenterSmoothScroller, whose
 * distance calculation lines up the centers of the item and the container.
 */
package com.fendaria.lovepettalk.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 类描述: RecyclerView平滑滚动时将目标Item滑动到中心
 */
public class ScrollCenterLayoutManager extends LinearLayoutManager {


    public ScrollCenterLayoutManager(Context context) {
        super(context);
    }

    public ScrollCenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public ScrollCenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView,
                                       RecyclerView.State state, int position) {

        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    // 重写函数，RecyclerView Item居中
    public static class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the shift that moves the item's center onto the box's center and ignores
            // snapPreference. For example, a box from 0 to 1000 and an item from 100 to 300 give
            // 500 - 200 = 300.
            int iStart = boxStart + (boxEnd - boxStart) / 2;
            int iEnd = viewStart + (viewEnd - viewStart) / 2;
            return iStart - iEnd;
        }
    }
}
