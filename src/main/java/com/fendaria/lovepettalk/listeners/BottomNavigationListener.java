/*
 * Tab callbacks: one reports selecting the tab at a position, the other requests a refresh there.
 */
package com.fendaria.lovepettalk.listeners;

public interface BottomNavigationListener {

    void onTabSelect(int position);
    void onDoubleTabRefresh(int position);
}
