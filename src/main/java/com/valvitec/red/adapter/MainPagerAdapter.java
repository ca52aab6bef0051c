/*
 * Pages a fixed list of fragments in a ViewPager and supplies each page's tab title from a string
 * array that is set separately.
 */
package com.valvitec.red.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mMainFragments;//fragment列表

    private String[] mBottomTabNames;


    public void setmBottomTabNames(String[] mBottomTabNames) {
        this.mBottomTabNames = mBottomTabNames;
    }

    public MainPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragmentList) {
        // With this behavior only the current fragment reaches the resumed state; the others stay
        // started.
        super(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mMainFragments = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mMainFragments.get(position);
    }

    @Override
    public int getCount() {
        return mMainFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // setmBottomTabNames must be called first and must hold at least getCount() names, because
        // titles match pages by index.
        return mBottomTabNames[position];
    }
}
