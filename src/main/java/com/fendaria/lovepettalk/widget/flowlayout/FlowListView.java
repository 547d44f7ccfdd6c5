/*
 * Lays out one child view per adapter item inside a FlowLayout. setAdapter registers this view as
 * the adapter's data-change listener and builds the children, and each onChanged call rebuilds
 * them all from scratch.
 */
package com.fendaria.lovepettalk.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class FlowListView extends FlowLayout implements FlowAdapter.DataChangeListener {
    public FlowAdapter flowAdapter;

    public FlowListView(Context context) {
        super(context);
    }

    public FlowListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Removes the old children first so a rebuild never duplicates them, and tags each new view
     * with its item so the item can be read back from the view.
     */
    private void populateViews() {
        removeAllViews();

        if (null == flowAdapter) {
            throw new RuntimeException("adapter cannot be empty");
        }

        int count = flowAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View view = flowAdapter.getView(this, flowAdapter.getItem(i), i);
            view.setTag(flowAdapter.getItem(i));
            flowAdapter.initView(view, flowAdapter.getItem(i), i);
            addView(view);
        }
    }

    @Override
    public void onChanged() {
        populateViews();
    }

    public void setAdapter(FlowAdapter adapter) {
        this.flowAdapter = adapter;
        flowAdapter.setDataChangeListener(this);
        populateViews();
    }

}
