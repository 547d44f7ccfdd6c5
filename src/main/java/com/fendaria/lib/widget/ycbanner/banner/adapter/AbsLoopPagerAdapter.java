package com.fendaria.lib.widget.ycbanner.banner.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.fendaria.lib.widget.ycbanner.banner.view.BannerView;

/**
 * Pager adapter for an endless banner: with more than one item the pages repeat, so the banner
 * can keep scrolling in one direction. Subclasses give the real item count and the page views.
 */
public abstract class AbsLoopPagerAdapter extends PagerAdapter {

    private final BannerView bannerView;

    public AbsLoopPagerAdapter(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    /**
     * @return the number of real items
     */
    public abstract int getRealCount();

    /**
     * Builds the view of item {@code position} (0 until {@link #getRealCount()}).
     */
    public abstract View getView(ViewGroup container, int position);

    /**
     * With more than one item, real * 100000 pages. ViewPager walks every position between the old
     * page and the new one when it jumps, so a count of Integer.MAX_VALUE made the first jump to
     * the middle take about a billion steps.
     */
    @Override
    public final int getCount() {
        int real = getRealCount();
        return real <= 1 ? real : (int) Math.min(Integer.MAX_VALUE, real * 100000L);
    }

    /**
     * @return a page in the middle of the loop that shows item 0
     */
    public int getStartPosition() {
        int real = getRealCount();
        if (real <= 1) return 0;
        int middle = getCount() / 2;
        return middle - middle % real;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (bannerView != null) bannerView.onDataChanged();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
