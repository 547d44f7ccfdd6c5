package com.fendaria.lib.widget.divider;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical spacing between the items of a list.
 */
public class VerSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final boolean includeEdge;
    private final int space;

    /**
     * @param includeEdge true: also leave the space above the first item
     * @param space       条目之间的间距，像素
     */
    public VerSpaceItemDecoration(boolean includeEdge, int space) {
        this.includeEdge = includeEdge;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, includeEdge && position == 0 ? space : 0, 0, space);
    }
}
