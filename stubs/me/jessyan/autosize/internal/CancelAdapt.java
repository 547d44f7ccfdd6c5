/* Stand-in for AndroidAutoSize (me.jessyan:autosize 1.1.x, not served by any registry here): only the members this app calls. */
package me.jessyan.autosize.internal;

/**
 * Marker: screens implementing it keep the system density (no adaptation).
 */
public interface CancelAdapt {
}
