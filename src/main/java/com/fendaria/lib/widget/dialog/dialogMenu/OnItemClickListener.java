/*
 * Listener the dialog hands to its list adapter, receiving a CustomItem.
 */
package com.fendaria.lib.widget.dialog.dialogMenu;

public interface OnItemClickListener {
    void click(CustomItem item);
}
