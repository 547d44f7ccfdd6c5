/*
 * RecyclerView whose height is capped by the maxHeight styleable attribute read at inflation.
 * onMeasure swaps any parent height spec for an AT_MOST spec of that size.
 */
package com.fendaria.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.fendaria.lib.R;

/**
 * Maximum height RecyclerView.
 */
public class MaxHeightRecyclerView extends RecyclerView {
    /**
     * Pixel cap, where 0 means no cap. That is the value when the view is built from code with the
     * one-argument constructor.
     */
    private int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attributeSet) {
        final TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.MaxHeightRecyclerView);

        // getLayoutDimension also accepts match_parent (-1) and wrap_content (-2). These negative
        // values fail the greater-than-zero check below, so they mean no cap.
        maxHeight = a.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, maxHeight);

        a.recycle();
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight > 0){
            // Replaces the parent's spec entirely, so even an EXACTLY spec becomes a bound. For
            // example, maxHeight 600 under an exact 900 lets the list measure at most 600.
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
