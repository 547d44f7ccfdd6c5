/*
 * Wraps a CustomDialog in a fluent builder: each setter forwards to the wrapped dialog and returns
 * this so calls chain, and show() ends the chain. Settings take effect in call order, so layout
 * and orientation should come before addItems or inflateMenu, because those build the list with
 * the values stored at that moment.
 */
package com.fendaria.lib.widget.dialog.dialogMenu;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.MenuRes;
import androidx.annotation.StringRes;

import java.util.List;

/**
 * <pre>
 *
 *  describe：底部DialogMenu(复用{@link CustomDialog})
 * </pre>
 */
public class CustomBottomDialog {
    private CustomDialog dialog;

    public CustomBottomDialog(Context context) {
        this.dialog = new CustomDialog(context);
    }

    public CustomBottomDialog addItems(List<CustomItem> items, OnItemClickListener itemClickListener) {
        this.dialog.populateItems(items, itemClickListener);
        return this;
    }

    public CustomBottomDialog background(@DrawableRes int resId) {
        this.dialog.background(resId);
        return this;
    }

    public CustomBottomDialog inflateMenu(@MenuRes int menu, OnItemClickListener itemClickListener) {
        this.dialog.inflateMenu(menu, itemClickListener);
        return this;
    }

    /**
     * Replaces the listener on the existing adapter, so addItems or inflateMenu must have run
     * first.
     */
    public CustomBottomDialog itemClick(OnItemClickListener itemClickListener) {
        this.dialog.setItemClickListener(itemClickListener);
        return this;
    }

    /**
     * Takes CustomDialog.LINEAR or CustomDialog.GRID; any other value gives a linear list when
     * items are added.
     */
    public CustomBottomDialog layout(int layoutType) {
        this.dialog.layout(layoutType);
        return this;
    }

    public CustomBottomDialog orientation(int orientation) {
        this.dialog.orientation(orientation);
        return this;
    }

    public CustomBottomDialog setCancel(boolean isShowCancel, String content) {
        this.dialog.setCancel(isShowCancel, content);
        return this;
    }

    public void show() {
        this.dialog.show();
    }

    public CustomBottomDialog title(@StringRes int textRes) {
        this.dialog.title(textRes);
        return this;
    }

    public CustomBottomDialog title(String text) {
        this.dialog.title(text);
        return this;
    }

    /**
     * Values for orientation; the RecyclerView layout managers use the same numbers for their
     * directions.
     */
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;
}
