/*
 * Serves a fixed, caller-supplied list of fragments and titles by index for a view pager.
 */
package com.fendaria.lovepettalk.mvp.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class AttentionPagerAdapter extends FragmentStatePagerAdapter {
    private FragmentManager fragmentManager;
    private List<Fragment> fragments;
    private List<String> titles;

    /**
     * The titles list must have at least as many entries as fragments. getCount uses
     * fragments.size(), and getPageTitle indexes titles at the same position.
     */
    public AttentionPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.fragmentManager = fm;
        this.titles = titles;
        this.fragments = fragments;

    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    @Override
    public CharSequence getPageTitle(int position) {

        return titles.get(position);
    }

    /**
     * Because super is not called, FragmentStatePagerAdapter never removes a page when it scrolls
     * out of range, and the fragments stay attached.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //no super

    }

}
