/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, JitPack only, not served by any registry here): only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * The mark under the current title of a CommonNavigator; implementations are views.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Gives the bounds of every title, in the navigator's coordinates. */
    void onPositionDataProvide(List<PositionData> dataList);
}
