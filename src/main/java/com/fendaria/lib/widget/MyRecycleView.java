/*
 * RecyclerView that always measures its height with a very large AT_MOST spec. Inside a scroll
 * view, it grows to fit all items instead of scrolling by itself.
 */
package com.fendaria.lib.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 解决ScrollView嵌套RecyclerView问题
 */
public class MyRecycleView extends RecyclerView {

    public MyRecycleView(Context context) {
        super(context);
    }

    public MyRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // The value is shifted right by two because MeasureSpec keeps the mode in the top two
        // bits, so the size must fit in the lower 30.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
