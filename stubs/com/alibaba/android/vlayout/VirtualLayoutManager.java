/* Stand-in for vlayout 1.3.0 (com.alibaba.android:vlayout; the served build is compiled against the old support RecyclerView, not androidx): only the members this app calls. */
package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Layout manager for a DelegateAdapter: a vertical LinearLayoutManager that stacks the sections
 * of the sub-adapters one after another.
 */
public class VirtualLayoutManager extends LinearLayoutManager {

    public VirtualLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
