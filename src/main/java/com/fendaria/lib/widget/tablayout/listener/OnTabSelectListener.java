package com.fendaria.lib.widget.tablayout.listener;

/**
 * Tab click callbacks of {@link com.fendaria.lib.widget.tablayout.CommonTabLayout}.
 */
public interface OnTabSelectListener {

    /**
     * A tab other than the current one was clicked; it is now the current tab.
     */
    void onTabSelect(int position);

    /**
     * The current tab was clicked again.
     */
    void onTabReselect(int position);
}
