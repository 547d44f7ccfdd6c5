/*
 * RecyclerView for use inside a scroll view, sized from the total content height that
 * FlowLayoutManager reports. onMeasure lets the default measurement run and then overrides it.
 * Width comes from an exact spec or the screen width. Height comes from an exact spec or the
 * manager's total height plus vertical padding.
 */
package com.fendaria.lib.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fendaria.lib.widget.divider.FlowLayoutManager;

/**
 * desc   : ScrollView嵌套RecyclerView
 */

public class NestedRecyclerView extends RecyclerView {
    public NestedRecyclerView(Context context) {
        super(context);
    }

    public NestedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The layout manager must be a FlowLayoutManager. Any other type throws ClassCastException
        // here, and with none set, lm is null when the height spec is not exact.
        FlowLayoutManager lm = (FlowLayoutManager) getLayoutManager();

        int width, height;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            // AT_MOST and UNSPECIFIED widths both become the full display width in pixels,
            // ignoring any limit the parent passed.
            width = getContext().getResources().getDisplayMetrics().widthPixels;

        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            // For example, a content height of 500 with top and bottom padding of 16 each gives a
            // measured height of 532.
            height = lm.getTotalHeight() + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }
}
