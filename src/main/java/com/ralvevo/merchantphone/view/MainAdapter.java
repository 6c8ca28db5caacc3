/*
 * Adapter that serves a given fragment list as ViewPager pages; it creates no fragments of its
 * own.
 */
package com.ralvevo.merchantphone.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of MainActivity: one fragment per bottom tab, in list order.
 */
public class MainAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragmentList;

    public MainAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        // The caller's list is kept by reference, not copied, so later changes to it change what
        // getCount and getItem return.
        mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
