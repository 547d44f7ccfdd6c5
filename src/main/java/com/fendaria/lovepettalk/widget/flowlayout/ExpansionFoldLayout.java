package com.fendaria.lovepettalk.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A FlowListView that can be folded to its first foldLines lines. maxSize is the index of the
 * last item shown; items after it are left out even when unfolded.
 */
public class ExpansionFoldLayout extends FlowListView {

    /**
     * Index of the last item shown, for example 9 for a list of 10.
     */
    public int maxSize = Integer.MAX_VALUE;
    private boolean equally;
    private boolean fold;
    private int foldLines = 2;

    public ExpansionFoldLayout(Context context) {
        super(context);
    }

    public ExpansionFoldLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * true stretches the items of each line to fill its width.
     */
    public void setEqually(boolean equally) {
        this.equally = equally;
        requestLayout();
    }

    /**
     * true shows only the first foldLines lines.
     */
    public void setFold(boolean fold) {
        this.fold = fold;
        requestLayout();
    }

    public void setFoldLines(int foldLines) {
        this.foldLines = foldLines;
        requestLayout();
    }

    @Override
    protected int getMaxLines() {
        return fold ? foldLines : Integer.MAX_VALUE;
    }

    @Override
    protected boolean isEqually() {
        return equally;
    }

    @Override
    protected boolean isChildShown(int index) {
        return index <= maxSize && super.isChildShown(index);
    }
}
