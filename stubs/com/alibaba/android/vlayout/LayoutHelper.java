/* Stand-in for vlayout 1.3.0 (com.alibaba.android:vlayout; the served build is compiled against the old support RecyclerView, not androidx): only the members this app calls. */
package com.alibaba.android.vlayout;

/**
 * Describes how the items of one sub-adapter of a DelegateAdapter are laid out. This stand-in
 * stacks every section vertically, so a helper carries no settings.
 */
public abstract class LayoutHelper {
}
