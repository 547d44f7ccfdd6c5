/*
 * Lays out and paints even gaps between the items of a RecyclerView grid, all in one colour.
 * getItemOffsets reserves the gap around each item from its position, the span count and the first
 * and last row checks. onDraw then fills rectangles below and to the right of every visible child,
 * using the same spacing width. The spacing and the paint are fixed at construction and shared by
 * both passes.
 */
package com.fendaria.lovepettalk.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * <Pre>
 * Recyclerview GridLayoutManager方式的分割线
 * </pre>
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration{

    /**
     * Gap width in pixels, used unchanged both for the reserved offsets and for the thickness of
     * the drawn bars.
     */
    private final int spacing;
    private final Paint dividerPaint;

    /**
     * The color is an ARGB int, painted as a solid fill with anti-aliasing.
     */
    public GridDividerItemDecoration(int mDividerHeight, @ColorInt int color) {
        spacing = mDividerHeight;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(color);
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Runs before the item views are drawn, so the bars fill the reserved gaps underneath the
     * children.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawDividers(c, parent);
    }

    /**
     * Works only on the children currently attached (getChildCount), so offscreen items are never
     * painted; each attached child gets two bars.
     */
    private void drawDividers(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        int left;
        int top;
        int right;
        int bottom;
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            //画横向的线
            left = child.getLeft();
            right = child.getRight();
            // The horizontal bar starts just past the child's bottom margin, is spacing tall and
            // spans exactly the child's width.
            top = child.getBottom() + params.bottomMargin;
            bottom = top + spacing;
            if (dividerPaint != null) {
                canvas.drawRect(left, top, right, bottom, dividerPaint);
            }

            //画竖向的线
            top = child.getTop();
            // Extending the vertical bar by spacing below the child fills the corner square where
            // it meets the horizontal bar.
            bottom = child.getBottom() + spacing;
            left = child.getRight() + params.rightMargin;
            right = left + spacing;
            if (dividerPaint != null) {
                canvas.drawRect(left, top, right, bottom, dividerPaint);
            }

        }
    }



    /**
     * 获取LayoutManager管理器中的列数。
     *
     * @param parent RecyclerView
     */
    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        // Returns -1 for any manager that is neither grid type, including a linear manager or no
        // manager at all.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }
        return spanCount;
    }


    /**
     * 某个Item是否为最后一列
     * @param parent RecyclerView
     * @param pos 位置
     */
    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount,
                                 int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // In a grid, pos is last in its row when pos + 1 is a multiple of spanCount; with
        // spanCount 3 that is positions 2, 5 and 8.
        if (layoutManager instanceof GridLayoutManager) {
            if ((pos + 1) % spanCount == 0) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            } else {
                // Horizontal staggered layouts round childCount down to a multiple of spanCount;
                // with 10 items and 3 spans the cut becomes 9, so only position 9 counts as last.
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 如果是最后一行，则不需要绘制底部
     */
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount,
                              int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            //获取总行数
            int rowNum = childCount % spanCount != 0 ? (childCount / spanCount + 1) : childCount / spanCount;
            // rowNum is childCount divided by spanCount, rounded up; 10 items in 3 columns give 4
            // rows, so only position 9 (9 / 3 + 1 = 4) is in the last row and gets no bottom gap.
            if (rowNum == (pos / spanCount) + 1)
                return true;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Vertical staggered lists use the rounded-down cut, as in isLastColumn; horizontal
            // ones treat each span as a row, so the last row is where pos + 1 is a multiple of
            // spanCount.
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            // StaggeredGridLayoutManager 且纵向滚动
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                childCount = childCount - childCount % spanCount;
                // 如果是最后一行，则不需要绘制底部
                if (pos >= childCount)
                    return true;
            } else
            // StaggeredGridLayoutManager 且横向滚动
            {
                // 如果是最后一行，则不需要绘制底部
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * 判断是否是第一行
     */
    private boolean isFirstRow(RecyclerView parent, int pos, int spanCount,
                               int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // In a grid, only positions below spanCount (where pos / spanCount is 0) are in the first
        // row.
        if (layoutManager instanceof GridLayoutManager) {
            //获取总行数
            int rowNum = childCount % spanCount > 0 ? (childCount / spanCount + 1) : childCount / spanCount;
            //判断是否为第一行
            if (((pos / spanCount) + 1) == 1) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Vertical staggered lists also take positions below spanCount as the first row;
            // horizontal ones take positions that are multiples of spanCount.
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            // StaggeredGridLayoutManager 且纵向滚动
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                childCount = childCount - childCount % spanCount;
                if (pos < spanCount)
                    return true;
            } else {
                // StaggeredGridLayoutManager 且横向滚动
                if (pos % spanCount == 0) {
                    return true;
                }
            }
        }

        return false;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Uses the layout position as if every item took exactly one span; the column math below
        // depends on that.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        //得到spanCount列数
        int spanCount = getSpanCount(parent);
        //childCount个子Item
        int childCount = parent.getAdapter().getItemCount();
        //如果是最后一行 就不需要进行画底部分割线
        //第一行顶部留出间距
        boolean isLastRow = isLastRow(parent, position, spanCount, childCount);
        boolean isFirstRow = isFirstRow(parent, position, spanCount, childCount);
        //每个Item左右间距之和
        int eachWidth = (spanCount - 1) * spacing / spanCount;
        int left = position % spanCount * (spacing - eachWidth);
        int right = eachWidth - left;
        // The first row gets a top inset equal to eachWidth (20 in that example), and every row
        // except the last gets spacing below it.
        outRect.set(
                left,
                isFirstRow ? (spanCount - 1) * spacing / spanCount : 0,
                right,
                isLastRow ? 0 : spacing);
    }
}
