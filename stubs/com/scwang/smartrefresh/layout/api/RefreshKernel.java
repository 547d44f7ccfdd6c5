/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh, not served by any registry here): only the members this app calls. */
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

/**
 * Handle a header or footer gets in onInitialized to reach its layout.
 */
public interface RefreshKernel {
    @NonNull
    RefreshLayout getRefreshLayout();
}
