/*
 * Serves a caller-supplied list of fragments to a ViewPager in list order. The page count and each
 * page come straight from that list, which is stored by reference.
 */
package com.milelia.www.recorder.adapter.viewpager_adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MonthViewPagerAdapter extends FragmentPagerAdapter {
    List<Fragment> fragments;

    public MonthViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment yet for the position, so
        // later changes to the list do not replace pages that already exist.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
