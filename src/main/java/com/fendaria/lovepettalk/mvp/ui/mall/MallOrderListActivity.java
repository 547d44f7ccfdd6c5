/*
 * Shows the user's mall orders as five swipeable pages under a matching tab strip, one page per
 * order status title. Callers start it with either a status title or a tab index. getBundleExtras
 * turns these extras into the starting position. initViewsAndEvents then builds one list fragment
 * per title, attaches them to the pager, and keeps the tab strip and pager selection in step
 * through two listeners.
 */
package com.fendaria.lovepettalk.mvp.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.fendaria.lib.base.adapter.BaseFragmentPagerAdapter;
import com.fendaria.lib.bean.TabEntity;
import com.fendaria.lib.widget.tablayout.CommonTabLayout;
import com.fendaria.lib.widget.tablayout.listener.CustomTabEntity;
import com.fendaria.lib.widget.tablayout.listener.OnTabSelectListener;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.widget.ToolbarView;

import java.util.ArrayList;
import java.util.Arrays;

public class MallOrderListActivity extends BaseTActivity {
    /**
     * Order matters: index i is both tab i and page i, and startActivity(ctx, pos) uses it to look
     * up the type; each title is also passed to its page's fragment.
     */
    public static String[] titles = {"全部", "待付款", "待发货", "待收货", "已完成"};

    /**
     * Sets only the type; the starting page is derived from it in getBundleExtras.
     */
    public static void startActivity(Context ctx, String type) {
        Intent intent = new Intent(ctx, MallOrderListActivity.class);
        intent.putExtra("mall_order_type", type);
        ctx.startActivity(intent);
    }

    /**
     * pos must be 0 to 4; any other value throws ArrayIndexOutOfBoundsException before the
     * activity starts.
     */
    public static void startActivity(Context ctx, int pos) {
        Intent intent = new Intent(ctx, MallOrderListActivity.class);
        intent.putExtra("mall_order_type", titles[pos]);
        intent.putExtra("current_pos", pos);
        ctx.startActivity(intent);
    }

    @BindView(R.id.stl_title)
    public ToolbarView stlTitle;

    @BindView(R.id.ctl_tabs)
    public CommonTabLayout ctlTabs;

    @BindView(R.id.vp_content)
    public ViewPager vpContent;

    private final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private int currentPos;

    /**
     * Tab entities are built once per instance, in titles order, and all use the same two colour
     * resources.
     */
    public MallOrderListActivity() {
        for (String tab : titles) {
            tabEntities.add(new TabEntity(tab, R.color.color_orange_ffff9859,
                    R.color.transparent));
        }
    }

    @Override
    public void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        String type = extras.getString("mall_order_type");
        // When launched through the String overload, which sets no position, the tab matching the
        // type is used, or the first tab if none matches.
        int typePos = Arrays.asList(titles).indexOf(type);
        // For example, the third title with no current_pos gives typePos 2 and starts on page 2,
        // while an unknown type gives -1, which is clamped to 0.
        currentPos = extras.getInt("current_pos", Math.max(typePos, 0));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_order_list;
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        // Fragments are added in titles order, so page index and tab index match.
        final ArrayList<Fragment> list = new ArrayList<>();
        for (String title : titles) {
            Fragment fragment = MallOrderListFragment.newInstance(title).setLazy(false);
            list.add(fragment);
        }
        final BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), list);
        vpContent.setAdapter(adapter);

        // Keeps up to three pages on each side of the current one alive: with five pages, page 2
        // keeps all of them, while page 0 keeps pages 0 to 3.
        vpContent.setOffscreenPageLimit(3);

        ctlTabs.setTabData(tabEntities);
        // Tab taps move the pager, and the page listener below moves the tab on swipes, so the two
        // stay in step whichever one the user uses.
        ctlTabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                currentPos = position;
                vpContent.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPos = position;
                ctlTabs.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Applied after both listeners are registered; the tab is also set directly so it matches
        // even if the pager reports no page change, as when starting on page 0.
        vpContent.setCurrentItem(currentPos);
        ctlTabs.setCurrentTab(currentPos);
    }

}
