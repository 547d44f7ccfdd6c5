/*
 * Holds one dialog entry: an id, a title and an icon, set either through the three-argument
 * constructor or through the setters after the empty one. CustomDialog.inflateMenu builds these
 * from menu entries, copying each menu item's id.
 */
package com.fendaria.lib.widget.dialog.dialogMenu;

import android.graphics.drawable.Drawable;

/**
 * <pre>
 *
 *  describe：dialogMenu或BottomDialog
 * </pre>
 */
public class CustomItem {

    private int id;
    private String title;
    private Drawable icon;

    public Drawable getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CustomItem(int id, String title, Drawable icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }

    public CustomItem() {

    }
}
