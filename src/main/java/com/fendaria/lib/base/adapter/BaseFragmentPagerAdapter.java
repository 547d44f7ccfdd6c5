/*
 * Feeds a ViewPager with fragments held in a list, with an optional parallel list of tab titles
 * matched by index. The FragmentPagerAdapter base calls getCount and getItem. addFragmentList
 * swaps in a new list and tells the pager to refresh.
 */
package com.fendaria.lib.base.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<?> fragments;
    private List<String> titles;
    public BaseFragmentPagerAdapter(FragmentManager fm,List<?> fragments) {
        super(fm);
        this.fragments = fragments;
    }
    public BaseFragmentPagerAdapter(FragmentManager fm,List<?> fragments,List<String> title) {
        super(fm);
        this.fragments = fragments;
        this.titles = title;
    }

    @Override
    public int getCount() {
        return fragments== null?0:fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Each element must be a Fragment; any other type fails this cast at runtime.
        return (Fragment) fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles use the same index as fragments, so the title list needs at least as many entries
        // as there are fragments. Without titles, every tab gets an empty string.
        return titles!=null ? titles.get(position) : "";
    }

    public void addFragmentList(List<?> fragments){
        // When a different list is passed, the old one is emptied first, so anyone still holding
        // it sees it cleared. Passing the same list keeps its contents.
        if (this.fragments != fragments) {
            this.fragments.clear();
        }
        this.fragments=null;
        this.fragments=fragments;
        notifyDataSetChanged();

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
