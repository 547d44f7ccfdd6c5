/*
 * Wraps an inflated root view and hands out its children by id. The first lookup of each id calls
 * findViewById and later lookups reuse the cached result, so repeated calls in convertView do not
 * search the tree again.
 */
package com.fendaria.lib.widget.dialog.dialogfragment;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;

/**
 * view的holder
 *
 */

public class ViewHolder {
    private View rootView;
    private SparseArray<View> views;

    private ViewHolder(View v) {
        rootView = v;
        views = new SparseArray<>();
    }

    public static ViewHolder create(View v) {
        return new ViewHolder(v);
    }

    /**
     * 获取子View
     */
    public <T extends View> T getView(@IdRes int viewId) {
        // A null lookup is also stored, but it still reads back as null, so missing ids are
        // searched again on every call.
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: the type is checked only when the caller assigns the result, which
        // throws ClassCastException if the view is of another type.
        return (T) view;
    }

    /**
     * 设置背景颜色
     */
    public void setBackgroundColor(int viewId, int color) {
        // An id with no matching child yields null here, and the call below then throws
        // NullPointerException.
        View view = getView(viewId);
        view.setBackgroundColor(color);
    }

    /**
     * 设置背景资源
     */
    public void setBackgroundResource(int viewId, int resId) {
        View view = getView(viewId);
        view.setBackgroundResource(resId);
    }

    /**
     * 设置点击事件
     */
    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
    }

    /**
     * 设置文字
     */
    public void setText(int viewId, String value) {
        // Requires the id to name a TextView or a subclass of it.
        TextView view = getView(viewId);
        view.setText(value);
    }

    /**
     * 设置文字颜色
     */
    public void setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
    }


}
