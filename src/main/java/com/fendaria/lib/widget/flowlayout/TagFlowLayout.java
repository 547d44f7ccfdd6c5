/*
 * Shows one tappable view per adapter item and tracks which positions are selected. setAdapter and
 * the adapter's notifyDataChanged both clear the selection and rebuild all children through
 * changeAdapter, which marks the positions the adapter presets as selected. A tap runs doSelect,
 * which enforces the limit and reports the new selection to OnSelectListener, and then
 * OnTagClickListener is told. Selected positions are also used as child indexes, since children
 * are added in position order.
 */
package com.fendaria.lib.widget.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.fendaria.lib.R;

import java.util.HashSet;
import java.util.Set;

/**
 * {@link FlowLayout} whose children come from a {@link TagAdapter}. Tapping a tag toggles its
 * selection (at most {@link #setMaxSelectCount(int)} or the layout's {@code max_select} tags, -1
 * for no limit; with 1 a tap moves the selection) and then calls the {@link OnTagClickListener}.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter tagAdapter;
    /**
     * Any value of 0 or less means no limit, and 1 means single choice.
     */
    private int selectedMax = -1;
    private final Set<Integer> selectedViews = new HashSet<>();
    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readMaxSelect(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readMaxSelect(context, attrs);
    }

    /** Reads max_select from the layout (-1, no limit, when absent). */
    private void readMaxSelect(Context context, AttributeSet attrs) {
        // Only the constructors that receive attributes read this. A later setMaxSelectCount
        // overrides it.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        selectedMax = a.getInt(R.styleable.TagFlowLayout_max_select, -1);
        a.recycle();
    }

    public void setAdapter(TagAdapter adapter) {
        this.tagAdapter = adapter;
        // The adapter must not be null. It keeps this layout as its listener, so its
        // notifyDataChanged comes back to onChanged here.
        tagAdapter.setOnDataChangedListener(this);
        selectedViews.clear();
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        TagAdapter adapter = tagAdapter;
        Set<Integer> preChecked = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            // Views without layout params get wrap-content MarginLayoutParams, which FlowLayout's
            // measure and layout cast to.
            if (tagView.getLayoutParams() == null) {
                tagView.setLayoutParams(generateDefaultLayoutParams());
            }
            addView(tagView);
            // A position starts checked if the adapter's preset list holds it or setSelected(i,
            // item) returns true. In either case onSelected is called for it.
            if (preChecked.contains(i) || adapter.setSelected(i, adapter.getItem(i))) {
                setChildChecked(i, tagView);
                selectedViews.add(i);
            }
            final int position = i;
            tagView.setClickable(true);
            tagView.setOnClickListener(v -> onTagTapped(v, position));
        }
        selectedViews.addAll(preChecked);
    }

    private void onTagTapped(View tagView, int position) {
        doSelect(tagView, position);
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(tagView, position, this);
        }
    }

    private void setChildChecked(int position, View view) {
        view.setSelected(true);
        tagAdapter.onSelected(position, view);
    }

    private void setChildUnChecked(int position, View view) {
        view.setSelected(false);
        tagAdapter.unSelected(position, view);
    }

    private void doSelect(View child, int position) {
        if (!child.isSelected()) {
            // In single choice with one tag already selected, that tag is unchecked first, so the
            // tap moves the selection instead of being refused.
            if (selectedMax == 1 && selectedViews.size() == 1) {
                // 单选：把选中项移到新点击的标签
                Integer pre = selectedViews.iterator().next();
                setChildUnChecked(pre, getChildAt(pre));
                selectedViews.remove(pre);
            } else if (selectedMax > 0 && selectedViews.size() >= selectedMax) {
                return;
            }
            setChildChecked(position, child);
            selectedViews.add(position);
        } else {
            setChildUnChecked(position, child);
            selectedViews.remove(position);
        }
        if (onSelectListener != null) {
            // The listener gets a copy, so changing it does not touch selectedViews.
            onSelectListener.onSelected(new HashSet<>(selectedViews));
        }
    }

    /**
     * @return a copy of the selected positions
     */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(selectedViews);
    }

    public void setMaxSelectCount(int count) {
        this.selectedMax = count;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    @Override
    public void onChanged() {
        // Selection restarts from the adapter's presets, so tags picked by tapping before the
        // change are dropped.
        selectedViews.clear();
        changeAdapter();
    }

    public interface OnTagClickListener {
        /**
         * This layout ignores the returned value.
         */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }
}
