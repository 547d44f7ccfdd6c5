/*
 * Adds left and right spacing for a two-column RecyclerView: even positions get the outer gap on
 * the left and the inner gap on the right, and odd positions get the reverse. Every gap is given
 * in dp and converted to pixels on each call.
 */
package com.fendaria.lovepettalk.mvp.ui.discover.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 两列,适配RecyclerView
 */
public class ColumnDecoration extends RecyclerView.ItemDecoration {
    private final int innerGap;
    private final int outerGap;
    /**
     * Stays 0 unless the three-argument constructor sets it, and then no top offset is applied.
     */
    private int topGap;

    public ColumnDecoration() {
        this(12, 16);
    }

    public ColumnDecoration(int totalGap, int outerGap) {
        // Here the argument is the full gap between the columns, halved for each side: 12 gives
        // 6dp on each item, so 12dp in total. Integer division drops odd remainders, so 13 also
        // gives 6.
        innerGap = totalGap / 2;
        this.outerGap = outerGap;
    }

    /**
     * Unlike the two-argument form, innerGap is taken as-is as the per-side gap.
     */
    public ColumnDecoration(int innerGap, int outerGap, int topGap) {
        this.innerGap = innerGap;
        this.outerGap = outerGap;
        this.topGap = topGap;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (topGap > 0) {
            outRect.top = SizeUtils.dp2px(topGap);
        }
        // The column comes only from position parity, so this matches a layout that puts position
        // 0 on the left and alternates one item per column.
        if (parent.getChildLayoutPosition(view) % 2 == 0) {
            // 左列：外侧用外边距，内侧用中间间距
            outRect.left = SizeUtils.dp2px(outerGap);
            outRect.right = SizeUtils.dp2px(innerGap);
        } else {
            outRect.left = SizeUtils.dp2px(innerGap);
            outRect.right = SizeUtils.dp2px(outerGap);
        }
    }
}
