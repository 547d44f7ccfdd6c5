package com.fendaria.lib.widget.tablayout.listener;

/**
 * One tab of a {@link com.fendaria.lib.widget.tablayout.CommonTabLayout}.
 */
public interface CustomTabEntity {

    String getTabTitle();

    /**
     * @return drawable (or colour) resource shown under the title of the selected tab, 0 for none
     */
    int getTabSelectedIcon();

    /**
     * @return drawable (or colour) resource shown under the title of an unselected tab, 0 for none
     */
    int getTabUnselectedIcon();
}
