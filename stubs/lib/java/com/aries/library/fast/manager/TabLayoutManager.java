/*
 * Replacement for FastLib's TabLayoutManager (com.aries.library.fast), which no registry serves:
 * binds a SlidingTabLayout to a ViewPager of fragments; a second tab layout on the same pager
 * shares its adapter.
 */
package com.aries.library.fast.manager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aries.ui.view.tab.SlidingTabLayout;
import com.aries.ui.view.tab.listener.OnTabSelectListener;

import java.util.List;

public class TabLayoutManager {

    private static final TabLayoutManager sInstance = new TabLayoutManager();

    public static TabLayoutManager getInstance() {
        return sInstance;
    }

    public void setSlidingTabData(FragmentActivity activity, SlidingTabLayout tabLayout, ViewPager viewPager,
                                  List<String> titles, List<Fragment> fragments, OnTabSelectListener listener) {
        if (viewPager.getAdapter() == null) {
            viewPager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }

                @Override
                public int getCount() {
                    return fragments.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return titles.get(position);
                }
            });
            viewPager.setOffscreenPageLimit(fragments.size());
        }
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabSelectListener(listener);
    }
}
