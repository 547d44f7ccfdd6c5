package com.fendaria.lovepettalk.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.listeners.OnMenuClickListener;
import com.fendaria.lovepettalk.widget.MyPagerTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Builds a tab strip on a MagicIndicator: a CommonNavigator whose adapter creates one title view
 * per entry of titles, plus a short rounded line under the selected tab. Selecting a tab darkens
 * and bolds its text, and deselecting restores the grey, non-bold style. A click reports the tab
 * index to the listener. When match is set, the navigator's adjust mode spreads the tabs over the
 * full width; otherwise the tabs keep their own width and get extra padding.
 */
public class IndicatorUtils {

    public static void setIndicatorStyles(MagicIndicator magicIndicator, String[] titles, boolean match, OnMenuClickListener listener){
        CommonNavigator commonNavigator = new CommonNavigator(magicIndicator.getContext());
        commonNavigator.setAdjustMode(match);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // titles is read on every call, so its length sets the tab count whenever the
                // navigator asks.
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line is 12 dp wide and 4 dp high; MODE_EXACTLY keeps that fixed width
                // instead of matching the title text.
                indicator.setLineWidth(SizeUtils.dp2px(12.0f));
                indicator.setLineHeight(SizeUtils.dp2px(4.0f));
                indicator.setColors(Color.parseColor("#1F2029"));
                indicator.setRoundRadius(8f);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                MyPagerTitleView pagerTitleView = new MyPagerTitleView(magicIndicator.getContext());
                pagerTitleView.setContentView(R.layout.simple_pager_title_layout);
                final TextView titleView = pagerTitleView.findViewById(R.id.tab_titleView);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16.0f);
                // setPadding takes pixels, so the 28 is in raw pixels on every screen density.
                if(!match) { //等分采用系统默认padding
                    titleView.setPadding(28, 0, 28, 0);
                }
                pagerTitleView.setOnPagerTitleChangeListener(new MyPagerTitleView.OnPagerTitleChangeListener() {

                    // Selected text uses the same dark colour as the indicator line.
                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleView.setTextColor(Color.parseColor("#1F2029"));
                        titleView.getPaint().setFakeBoldText(true);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleView.setTextColor(Color.parseColor("#4F5266"));
                        titleView.getPaint().setFakeBoldText(false);
                    }

                    // Swipe progress is ignored, so colours change only when a tab is selected or
                    // deselected.
                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {}

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) { }

                    @Override
                    public void setSubscript(int index) {

                    }
                });
                titleView.setText(titles[index]);
                // The click only notifies the listener with the tab index, and no page switch
                // happens here; with a null listener, taps do nothing.
                pagerTitleView.setOnClickListener(v -> {
                    if(listener != null){
                        listener.OnMenuClick(index);
                    }
                });
                return pagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }
}
