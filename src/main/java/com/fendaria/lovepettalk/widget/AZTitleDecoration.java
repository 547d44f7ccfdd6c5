/*
 * Draws alphabetical group headers for a RecyclerView whose adapter is an AZBaseAdapter. An item
 * starts a group when it is at position 0 or its sort letters differ from the previous item's.
 * getItemOffsets reserves itemHeight above such items, and onDraw paints the header into that gap.
 * onDrawOver paints a sticky header for the first visible item, which is pushed up as the next
 * group's header comes near. Sizes and colours come from TitleAttributes. onDrawOver re-applies
 * colour and text size to the paints on every frame.
 */
package com.fendaria.lovepettalk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.fendaria.lib.utils.TextDrawUtils;
import com.fendaria.lovepettalk.mvp.adapter.AZBaseAdapter;

public class AZTitleDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = "AZTitleDecoration";

    private TitleAttributes attributes;
    private Paint bgPaint;
    private TextPaint textPaint;


    public AZTitleDecoration(TitleAttributes attributes) {
        this.attributes = attributes;

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(this.attributes.textSize);
        textPaint.setColor(this.attributes.textColor);

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(this.attributes.backgroundColor);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isGroupHeader(view, parent)) {
            outRect.set(0, attributes.itemHeight, 0, 0);
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (null != parent.getAdapter() && parent.getAdapter() instanceof AZBaseAdapter) {
            AZBaseAdapter adapter = (AZBaseAdapter) parent.getAdapter();
            if (adapter.getDataList() == null || adapter.getDataList().isEmpty()) {
                return;
            }
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                if (isGroupHeader(child, parent)) {
                    drawTitle(c, parent, child, adapter.getSortLetters(position));
                }
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        if (null != parent.getAdapter() && parent.getAdapter() instanceof AZBaseAdapter) {
            AZBaseAdapter adapter = (AZBaseAdapter) parent.getAdapter();
            if (adapter.getDataList() == null || adapter.getDataList().isEmpty()) {
                return;
            }
            //获取第一个可视的View
            View firstView = parent.getChildAt(0);
            int firstPosition = parent.getChildAdapterPosition(firstView);
            c.save();
            // Push-up effect. Each group's first item has its own header band of itemHeight above
            // it, so the pinned header must start moving once that item's top is closer than twice
            // itemHeight. With itemHeight 90 and topIgnoreMargin 150, 150 is under 180, so the
            // canvas shifts up by 30.
            int nextLetterPosition = adapter.getNextSortLetterPosition(firstPosition);
            // Subtracting positions gives a child index only because attached children are in
            // adapter order. The count check keeps that index inside the attached range.
            if (nextLetterPosition != -1 && (nextLetterPosition - firstPosition) < parent.getChildCount()) {
                View view = parent.getChildAt(nextLetterPosition - firstPosition);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                int topIgnoreMargin = view.getTop() - layoutParams.bottomMargin - parent.getPaddingTop();
                if (topIgnoreMargin < attributes.itemHeight * 2) {
                    c.translate(0, topIgnoreMargin - (attributes.itemHeight * 2));
                }
            }
            Log.e(TAG, "onDrawOver: " + adapter.getSortLetters(firstPosition));
            // Items with empty sort letters get no sticky header. The restore here matches the
            // save above, so an early return still leaves the canvas balanced.
            if (TextUtils.isEmpty(adapter.getSortLetters(firstPosition))) {
                c.restore();
                return;
            }

            bgPaint.setColor(attributes.backgroundColor);
            // The sticky band is drawn at the top padding edge, across the width inside the
            // horizontal padding, offset by any translate applied above.
            c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getWidth() - parent.getPaddingRight(), parent.getPaddingTop() + attributes.itemHeight, bgPaint);

            textPaint.setTextSize(attributes.textSize);
            textPaint.setColor(attributes.textColor);
            // The text baseline comes from the vertical centre of the band, and the x position
            // uses the same left insets as drawTitle.
            c.drawText(adapter.getSortLetters(firstPosition), parent.getPaddingLeft() + firstView.getPaddingLeft() + attributes.textPadding, TextDrawUtils.getTextBaseLineByCenter(parent.getPaddingTop() + attributes.itemHeight / 2, textPaint), textPaint);
            c.restore();
        }
    }

    /**
     * Decides whether the child starts a new group. It returns false when there is no
     * AZBaseAdapter, the data is empty, the child is detached, or the position equals the data
     * size, which lies past the data list. Otherwise position 0 is always a header, and any later
     * non-null entry is a header when its sort letters differ from the previous position's.
     */
    private boolean isGroupHeader(View child, RecyclerView parent) {
        if (null == parent.getAdapter() || null == parent.getAdapter() || !(parent.getAdapter() instanceof AZBaseAdapter)) {
            return false;
        }
        AZBaseAdapter adapter = (AZBaseAdapter) parent.getAdapter();
        if (adapter.getDataList() == null || adapter.getDataList().isEmpty()) {
            return false;
        }
        int position = parent.getChildAdapterPosition(child);
        if (position == RecyclerView.NO_POSITION) return false;
        if (position == adapter.getDataList().size()) return false;
        LogUtils.a("position" + position);
        return (position == 0 || null != adapter.getDataList().get(position) && !adapter.getSortLetters(position).equals(adapter.getSortLetters(position - 1)));
    }

    /**
     * Paints a band of itemHeight ending at the child's top minus its bottom margin, which matches
     * the gap getItemOffsets reserves. The group text is inset by the parent's and child's left
     * padding plus textPadding.
     */
    private void drawTitle(Canvas c, RecyclerView parent, View child, String group) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
        c.drawRect(parent.getPaddingLeft(), child.getTop() - layoutParams.bottomMargin - attributes.itemHeight, parent.getWidth() - parent.getPaddingRight(), child.getTop() - layoutParams.bottomMargin, bgPaint);
        c.drawText(group, parent.getPaddingLeft() + child.getPaddingLeft() + attributes.textPadding, TextDrawUtils.getTextBaseLineByCenter(child.getTop() - layoutParams.bottomMargin - attributes.itemHeight / 2, textPaint), textPaint);
    }

    /**
     * Chainable header settings. The constructor fills in the defaults: 30dp height, 12dp padding,
     * 13sp text, and grey text on a light grey background.
     */
    public static class TitleAttributes {

        public Context context;
        //背景颜色
        public int backgroundColor;
        //标题文本颜色
        public int textColor;
        //标题栏高度
        public int itemHeight;
        //标题文本大小
        public int textSize;
        //标题文本左内边距
        public int textPadding;

        public TitleAttributes(Context context) {
            this.context = context;
            // Sizes are turned into whole pixels here, and the paints use these ints as they are.
            this.itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
            this.textPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            this.textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, context.getResources().getDisplayMetrics());
            this.textColor = Color.parseColor("#999999");
            this.backgroundColor = Color.parseColor("#F5F5F5");

        }

        public TitleAttributes setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        /**
         * Takes dp and converts it to pixels with the stored context. For example, 40 on a
         * density-3 screen stores 120. Each setter returns this, so calls can be chained.
         */
        public TitleAttributes setItemHeight(int itemHeight) {
            this.itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, itemHeight, context.getResources().getDisplayMetrics());
            return this;
        }

        public TitleAttributes setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public TitleAttributes setTextPadding(int textPadding) {
            this.textPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textPadding, context.getResources().getDisplayMetrics());
            return this;
        }

        /**
         * Takes sp, and the pixel value is truncated to an int.
         */
        public TitleAttributes setTextSize(int textSize) {
            this.textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, context.getResources().getDisplayMetrics());
            return this;
        }
    }

}
