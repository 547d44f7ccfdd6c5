/*
 * Pages through a fixed list of already-built views. instantiateItem adds the view at a position
 * to the container and returns that view as the page key. isViewFromObject matches pages by
 * identity, and destroyItem removes the same view. The page count is the list size.
 */
package com.fendaria.lovepettalk.mvp.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * 引导页 ViewPager
 */
public class GuidePagerAdapter extends PagerAdapter {

    /**
     * Views are reused rather than inflated here, so each must be free of another parent when it
     * is added.
     */
    private ArrayList<View> views;//当前显示的View集合
    @Override
    public int getCount() {
        return views.size();
    }

    public GuidePagerAdapter(ArrayList<View> views) {
        this.views = views;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //把这个getview的位置的view移除掉
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //设置当前View
        container.addView(views.get(position));
        //返回设置好的View
        return views.get(position);
    }

}
