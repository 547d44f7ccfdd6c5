package com.fendaria.lib.widget.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Supplies the tag views of a {@link TagFlowLayout} and the positions that start selected.
 *
 * @param <T> item type
 */
public abstract class TagAdapter<T> {

    private List<T> data;
    private final Set<Integer> checkedPositions = new HashSet<>();
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    @SafeVarargs
    public TagAdapter(T... data) {
        this(new ArrayList<>(Arrays.asList(data)));
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }

    /**
     * 设置默认选中的位置，在 {@link #notifyDataChanged()} 或 setAdapter 时生效
     */
    public void setSelectedList(Set<Integer> set) {
        checkedPositions.clear();
        if (set != null) checkedPositions.addAll(set);
    }

    public void setSelectedList(int... positions) {
        Set<Integer> set = new HashSet<>();
        for (int p : positions) set.add(p);
        setSelectedList(set);
    }

    Set<Integer> getPreCheckedList() {
        return checkedPositions;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * Rebuilds the tag views of the layout that shows this adapter.
     */
    public void notifyDataChanged() {
        if (onDataChangedListener != null) onDataChangedListener.onChanged();
    }

    /**
     * Creates the view of one tag.
     */
    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Called when the tag at {@code position} becomes selected.
     */
    public void onSelected(int position, View view) {
    }

    /**
     * Called when the tag at {@code position} becomes unselected.
     */
    public void unSelected(int position, View view) {
    }

    /**
     * @return true if the tag at {@code position} starts selected
     */
    public boolean setSelected(int position, T t) {
        return false;
    }

    interface OnDataChangedListener {
        void onChanged();
    }
}
