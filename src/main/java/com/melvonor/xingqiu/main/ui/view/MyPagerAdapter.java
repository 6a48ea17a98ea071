package com.melvonor.xingqiu.main.ui.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Serves the main screen's tab fragments in list order. The tabs rely on setUserVisibleHint, so the
 * adapter keeps the default behaviour that calls it.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments;

    /**
     * The list is held, not copied, so later edits to it show in the pager; call
     * notifyDataSetChanged after changing it.
     */
    public MyPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
