/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh, not served by any registry here): only the members this app calls. */
package com.scwang.smartrefresh.layout.constant;

/**
 * How a header or footer moves while the content is pulled. This stand-in moves every header
 * and footer together with the content.
 */
public enum SpinnerStyle {
    Translate,
    FixedBehind,
    Scale
}
