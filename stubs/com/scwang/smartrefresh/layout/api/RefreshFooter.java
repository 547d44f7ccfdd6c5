/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh, not served by any registry here): only the members this app calls. */
package com.scwang.smartrefresh.layout.api;

/**
 * View shown below the content while pulling up.
 */
public interface RefreshFooter extends RefreshInternal {

    /**
     * @return true if the footer shows the no-more-data state itself
     */
    boolean setNoMoreData(boolean noMoreData);
}
