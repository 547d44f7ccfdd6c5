/* Stand-in for vlayout 1.3.0 (com.alibaba.android:vlayout; the served build is compiled against the old support RecyclerView, not androidx): only the members this app calls. */
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * Layout helper for a section that holds a single full-width item.
 */
public class SingleLayoutHelper extends LayoutHelper {
}
