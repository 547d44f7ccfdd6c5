/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, JitPack only, not served by any registry here): only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A title (tab) of a CommonNavigator; implementations are views.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * @param leavePercent 0..1, how far the pager has moved away from this title
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * @param enterPercent 0..1, how far the pager has moved onto this title
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
