/*
 * Shows one ImageView per page in a horizontal row and swaps the image resource of the old and new
 * current icon when the page changes, so a change touches at most two children.
 */
package com.fendaria.lib.widget.ycbanner.banner.hintview;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Page indicator made of one icon per page: {@code focusResId} for the shown page and
 * {@code normalResId} for the others.
 */
public class IconHintView extends LinearLayout implements HintView {

    private final int focusResId;
    private final int normalResId;
    private final int size;
    /**
     * -1 means no icon is focused; initView resets it so an old index is not applied to the fresh
     * children.
     */
    private int current = -1;

    /**
     * @param size icon width and height in px
     */
    public IconHintView(Context context, int focusResId, int normalResId, int size) {
        super(context);
        this.focusResId = focusResId;
        this.normalResId = normalResId;
        this.size = size;
        setOrientation(HORIZONTAL);
    }

    public IconHintView(Context context, int focusResId, int normalResId) {
        // 8dp, rounded down by the int cast.
        this(context, focusResId, normalResId, (int) (8 * context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void initView(int length, int gravity) {
        removeAllViews();
        current = -1;
        setGravity(gravity | Gravity.CENTER_VERTICAL);
        // A quarter of the icon size on each side; e.g. 8px icons get 2px margins, so 4px between
        // neighbours.
        int margin = size / 4;
        for (int i = 0; i < length; i++) {
            ImageView icon = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(margin, 0, margin, 0);
            icon.setImageResource(normalResId);
            addView(icon, lp);
        }
        // Focuses the first icon; with length 0 the call does nothing.
        setCurrent(0);
    }

    @Override
    public void setCurrent(int current) {
        // Out-of-range indexes are ignored, leaving the focused icon as it was.
        if (current < 0 || current >= getChildCount()) return;
        if (this.current >= 0 && this.current < getChildCount()) {
            ((ImageView) getChildAt(this.current)).setImageResource(normalResId);
        }
        ((ImageView) getChildAt(current)).setImageResource(focusResId);
        this.current = current;
    }
}
