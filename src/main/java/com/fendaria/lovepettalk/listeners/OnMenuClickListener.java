/*
 * One-method callback that reports a menu click by its int position.
 */
package com.fendaria.lovepettalk.listeners;

public interface OnMenuClickListener {

    void OnMenuClick(int position);
}
