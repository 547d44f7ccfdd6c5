package com.fendaria.lovepettalk.widget.flowlayout;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the tag views of a FlowListView. Subclasses create a view per item in getView and fill
 * it in initView; setNewData replaces the items and asks the attached layout to rebuild.
 */
public abstract class FlowAdapter<T> {

    private final List<T> data = new ArrayList<>();
    private DataChangeListener dataChangeListener;

    /**
     * Creates the (empty) view for one item. parent is the flow layout the view will be added to.
     */
    public abstract View getView(ViewGroup parent, T item, int position);

    /**
     * Fills the view made by getView with the item.
     */
    public abstract void initView(View view, T item, int position);

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * Copies the items, so later changes to the caller's list are not seen until the next call. A
     * null list clears the adapter.
     */
    public void setNewData(List<T> newData) {
        data.clear();
        if (newData != null) {
            data.addAll(newData);
        }
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        if (dataChangeListener != null) {
            dataChangeListener.onChanged();
        }
    }

    public void setDataChangeListener(DataChangeListener listener) {
        this.dataChangeListener = listener;
    }

    /**
     * Told whenever the items change.
     */
    public interface DataChangeListener {
        void onChanged();
    }
}
