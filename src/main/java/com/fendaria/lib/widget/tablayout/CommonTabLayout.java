/*
 * Builds a horizontal row of TextView tabs from a list of tab entities and marks one as current by
 * colour, bold typeface and the selected state, then draws a small rounded indicator under it.
 * setTabData rebuilds the children, clicks go through onTabClick to setCurrentTab, and changes of
 * current tab or text colour end in updateTabSelection, which restyles all tabs and invalidates so
 * dispatchDraw repaints the indicator. Child index equals entity index, which getTitleView and
 * dispatchDraw rely on.
 */
package com.fendaria.lib.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendaria.lib.widget.tablayout.listener.CustomTabEntity;
import com.fendaria.lib.widget.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Row of equally wide text tabs with a short indicator line under the current tab. Clicking a
 * tab makes it current and calls the {@link OnTabSelectListener}; {@link #setCurrentTab(int)}
 * changes the current tab without calling it.
 */
public class CommonTabLayout extends LinearLayout {

    /**
     * Copy of the entities last passed to setTabData; its size is the tab count that bounds
     * setCurrentTab.
     */
    private final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Starts at 0 and can exceed the child count before setTabData runs, which dispatchDraw guards
     * against.
     */
    private int currentTab;
    private OnTabSelectListener listener;
    private int textSelectColor = Color.parseColor("#1F2029");
    private int textUnselectColor = Color.parseColor("#4F5266");
    private int indicatorColor = Color.parseColor("#FF9859");
    /**
     * Reused on every draw instead of being allocated inside dispatchDraw.
     */
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicatorRect = new RectF();

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /**
     * 设置标签数据并重建标签
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        // Null or empty input throws before any state is touched, so the old tabs stay.
        if (tabEntities == null || tabEntities.isEmpty()) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        this.tabEntities.clear();
        this.tabEntities.addAll(tabEntities);
        removeAllViews();
        for (int i = 0; i < this.tabEntities.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(this.tabEntities.get(i).getTabTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // Copied into a final local so each click lambda captures its own index.
            final int position = i;
            tab.setOnClickListener(v -> onTabClick(position));
            // Width 0 with weight 1 gives every tab an equal share of the row width.
            addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // Keeps the current tab when the new list is long enough; e.g. current 3 with 2 new
        // entities resets to 0.
        if (currentTab >= this.tabEntities.size()) currentTab = 0;
        updateTabSelection();
    }

    private void onTabClick(int position) {
        // Another tab is made current before the listener runs, so getCurrentTab inside
        // onTabSelect already returns the new index; clicking the current tab only reports a
        // reselect.
        if (currentTab != position) {
            setCurrentTab(position);
            if (listener != null) listener.onTabSelect(position);
        } else if (listener != null) {
            listener.onTabReselect(position);
        }
    }

    public void setCurrentTab(int currentTab) {
        // Negative indexes are ignored; the upper bound is checked only once tabs exist, so an
        // index set before setTabData is kept and later reset to 0 if it is out of range.
        if (currentTab < 0 || (getTabCount() > 0 && currentTab >= getTabCount())) return;
        this.currentTab = currentTab;
        updateTabSelection();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabEntities.size();
    }

    /**
     * Returns null for an index outside the children, since getChildAt does.
     */
    public TextView getTitleView(int tab) {
        return (TextView) getChildAt(tab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setTextSelectColor(int color) {
        this.textSelectColor = color;
        updateTabSelection();
    }

    public void setTextUnselectColor(int color) {
        this.textUnselectColor = color;
        updateTabSelection();
    }

    public void setIndicatorColor(int color) {
        this.indicatorColor = color;
        // Only the indicator uses this colour, so a redraw is enough without restyling the tabs.
        invalidate();
    }

    private void updateTabSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            tab.setTextColor(selected ? textSelectColor : textUnselectColor);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after the children puts the indicator over the tab views.
        super.dispatchDraw(canvas);
        // No indicator while there are no tabs or the index is past them.
        if (currentTab >= getChildCount()) return;
        TextView tab = (TextView) getChildAt(currentTab);
        float density = getResources().getDisplayMetrics().density;
        // Indicator is 16dp wide and 3dp tall, centred under the tab and 2dp above the bottom;
        // e.g. at density 2 and height 100px, a tab from 0 to 200px gets a rect from 84 to 116
        // across and 90 to 96 down.
        float lineWidth = 16 * density;
        float lineHeight = 3 * density;
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        indicatorRect.set(center - lineWidth / 2, getHeight() - lineHeight - 2 * density,
                center + lineWidth / 2, getHeight() - 2 * density);
        indicatorPaint.setColor(indicatorColor);
        // A corner radius of half the height fully rounds the short ends.
        canvas.drawRoundRect(indicatorRect, lineHeight / 2, lineHeight / 2, indicatorPaint);
    }
}
