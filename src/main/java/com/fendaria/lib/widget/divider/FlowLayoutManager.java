/*
 * Places RecyclerView items in wrapping rows and scrolls them vertically by one shared offset.
 * onLayoutChildren attaches and positions every item on each pass and records totalHeight.
 * scrollVerticallyBy then only shifts the attached children, clamped between 0 and totalHeight
 * minus the visible height. verticalOffset survives relayouts: items are laid out already shifted
 * by it, and it is pulled back when the content shrinks.
 */
package com.fendaria.lib.widget.divider;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out left to right and wraps to a new row when a row is full (a tag cloud).
 * Rows scroll vertically; {@link #getTotalHeight()} gives the height of all rows.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    private int totalHeight;   //所有行的总高度
    private int verticalOffset; //已滚动的距离

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every pass starts from scratch: all attached views go to scrap, and each item is fetched
        // and re-added below. Pre-layout passes stop here, with totalHeight reset to 0.
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0 || state.isPreLayout()) {
            totalHeight = 0;
            return;
        }
        int width = getWidth() > 0 ? getWidth() : getMinimumWidth();
        int left = getPaddingLeft();
        int right = width - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int fullW = w + lp.leftMargin + lp.rightMargin;
            int fullH = h + lp.topMargin + lp.bottomMargin;
            // 当前行放不下就换行
            if (x + fullW > right && x > left) {
                x = left;
                y += rowHeight;
                rowHeight = 0;
            }
            // Subtracting verticalOffset keeps the current scroll position after a relayout, and
            // the margins shift the child inside its slot.
            layoutDecorated(child, x + lp.leftMargin, y + lp.topMargin - verticalOffset,
                    x + lp.leftMargin + w, y + lp.topMargin + h - verticalOffset);
            x += fullW;
            rowHeight = Math.max(rowHeight, fullH);
        }
        // Top padding is excluded. With padding 10 and three rows of 40, y ends at 90 and
        // rowHeight at 40, so totalHeight = 90 + 40 - 10 = 120.
        totalHeight = y + rowHeight - getPaddingTop();
        int maxOffset = Math.max(0, totalHeight - getVerticalSpace());
        // If the content shrank below the scrolled position, the children are moved down by the
        // excess and the offset is clamped to the new maximum.
        if (verticalOffset > maxOffset) {
            offsetChildrenVertical(verticalOffset - maxOffset);
            verticalOffset = maxOffset;
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, totalHeight - getVerticalSpace());
        int travel = dy;
        // dy is trimmed so the offset stays within 0..maxOffset, and the returned travel tells
        // RecyclerView how much scroll was consumed. For example, offset 30 with dy -50 gives
        // travel -30.
        if (verticalOffset + dy < 0) {
            travel = -verticalOffset;
        } else if (verticalOffset + dy > maxOffset) {
            travel = maxOffset - verticalOffset;
        }
        verticalOffset += travel;
        offsetChildrenVertical(-travel);
        return travel;
    }

    private int getVerticalSpace() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * @return 所有行的内容高度（不含上下内边距）
     */
    public int getTotalHeight() {
        return totalHeight;
    }
}
