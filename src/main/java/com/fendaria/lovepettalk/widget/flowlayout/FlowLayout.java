/*
 * Measures children left to right into rows in onMeasure, wrapping when the next child would pass
 * the width left inside the padding. It records each row's children in lines and its height in
 * lineHeights, then drops trailing rows beyond getMaxLines. onLayout reads both lists, so it
 * relies on the rows from the last onMeasure. It first gives every child zero bounds, then places
 * only the children of the kept rows, widening them in equal mode. All child params are turned
 * into MarginLayoutParams, which both passes cast to.
 */
package com.fendaria.lovepettalk.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right and wraps to a new line when the next child does not fit.
 * Child margins are honoured. Subclasses can limit the number of lines shown (getMaxLines) and
 * stretch each line to the full width (isEqually).
 */
public class FlowLayout extends ViewGroup {

    /**
     * Children of each line, filled by onMeasure and used by onLayout.
     */
    protected final List<List<View>> lines = new ArrayList<>();
    /**
     * Parallel to lines: entry i is the height of row i, meaning its tallest child plus that
     * child's top and bottom margins.
     */
    private final List<Integer> lineHeights = new ArrayList<>();

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Lines to show; the children of later lines are not laid out. Integer.MAX_VALUE shows all.
     */
    protected int getMaxLines() {
        return Integer.MAX_VALUE;
    }

    /**
     * Whether the free space of a line is shared out among its children.
     */
    protected boolean isEqually() {
        return false;
    }

    /**
     * Whether the child at index takes part in the layout at all.
     */
    protected boolean isChildShown(int index) {
        return getChildAt(index).getVisibility() != GONE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width, available is Integer.MAX_VALUE, so nothing wraps and every
        // shown child lands on one row.
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        lines.clear();
        lineHeights.clear();
        List<View> line = new ArrayList<>();
        int lineWidth = 0;
        int lineHeight = 0;
        int maxLineWidth = 0;
        int totalHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A skipped child is never measured and joins no row, so onLayout leaves it at zero
            // bounds.
            if (!isChildShown(i)) {
                continue;
            }
            // widthUsed is 0, so each child is measured against the full spec minus padding and
            // its own margins, whatever its place in the row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // 放不下时换行
            if (!line.isEmpty() && lineWidth + childWidth > available) {
                // Because of the isEmpty check, a child wider than available still goes first on a
                // row of its own. For example, with available 300, a 350-wide child opens a new
                // row and is not wrapped again.
                lines.add(line);
                lineHeights.add(lineHeight);
                maxLineWidth = Math.max(maxLineWidth, lineWidth);
                totalHeight += lineHeight;
                line = new ArrayList<>();
                lineWidth = 0;
                lineHeight = 0;
            }
            line.add(child);
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The loop only closes a row when a later child overflows, so the last row is added here.
        if (!line.isEmpty()) {
            lines.add(line);
            lineHeights.add(lineHeight);
            maxLineWidth = Math.max(maxLineWidth, lineWidth);
            totalHeight += lineHeight;
        }
        // 超出的行不显示
        while (lines.size() > getMaxLines()) {
            // Rows come off the end and their heights are taken from totalHeight. For example,
            // five rows with getMaxLines() 2 lose rows 5, 4 and 3.
            lines.remove(lines.size() - 1);
            totalHeight -= lineHeights.remove(lineHeights.size() - 1);
        }

        // For example, a widest row of 180 with padding 10 and 10 gives 200. Under AT_MOST 150
        // that becomes 150, and under EXACTLY 400 it is 400.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : maxLineWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children left out of every line get no space.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, 0, 0);
        }
        // The width comes from getMeasuredWidth rather than r - l, matching the width onMeasure
        // recorded.
        int available = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        for (int i = 0; i < lines.size(); i++) {
            List<View> line = lines.get(i);
            int used = 0;
            for (View child : line) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                used += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            // 等分模式下把剩余宽度平均分给每个子view
            int extra = isEqually() && used < available ? (available - used) / line.size() : 0;
            // For example, with available 300, a row using 250 across 3 children gets extra 50 / 3
            // = 16 each, and 2 px stay free at the row's right end.
            int left = getPaddingLeft();
            for (View child : line) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childWidth = child.getMeasuredWidth() + extra;
                if (extra > 0) {
                    // The child is re-measured at the widened width so its own measured size
                    // matches the bounds it gets below. Its height is kept.
                    child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY));
                }
                int cl = left + lp.leftMargin;
                int ct = top + lp.topMargin;
                child.layout(cl, ct, cl + childWidth, ct + child.getMeasuredHeight());
                left += childWidth + lp.leftMargin + lp.rightMargin;
            }
            // top moves by the row's recorded height, which already includes the tallest child's
            // vertical margins.
            top += lineHeights.get(i);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get MarginLayoutParams, so the casts in onMeasure and
        // onLayout hold.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Margins are copied when the given params already carry them. Otherwise the new params
        // start from the width and height only.
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Returning false for plain LayoutParams makes the ViewGroup convert them through
        // generateLayoutParams(LayoutParams) when a child is added.
        return p instanceof MarginLayoutParams;
    }
}
