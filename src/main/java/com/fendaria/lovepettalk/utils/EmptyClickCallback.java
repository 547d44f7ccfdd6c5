/*
 * Single no-argument callback that implementers run when the user clicks the empty layout.
 */
package com.fendaria.lovepettalk.utils;

public interface EmptyClickCallback {
    /**
     * 空布局点击事件
     */
    void goUi();
}
