/*
 * Replacement for UIWidget's CommonTabLayout (com.aries.ui), which no registry serves: a bottom bar
 * of icon + title tabs that shows one of its fragments in a container and tells the listener.
 */
package com.aries.ui.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.aries.ui.view.tab.listener.CustomTabEntity;
import com.aries.ui.view.tab.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends LinearLayout {

    public class TabCommonDelegate {
        public TabCommonDelegate setIconMargin(int px) {
            mIconMargin = px;
            updateTabs();
            return this;
        }
    }

    private final TabCommonDelegate mDelegate = new TabCommonDelegate();
    private ArrayList<CustomTabEntity> mTabs = new ArrayList<>();
    private ArrayList<Fragment> mFragments;
    private FragmentManager mFragmentManager;
    private OnTabSelectListener mListener;
    private int mCurrentTab;
    private int mIconMargin;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public TabCommonDelegate getDelegate() {
        return mDelegate;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setTabData(ArrayList<CustomTabEntity> tabs, FragmentActivity activity, int containerViewId,
                           ArrayList<Fragment> fragments) {
        mTabs = tabs;
        mFragments = fragments;
        mFragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            ft.add(containerViewId, fragment);
        }
        ft.commitAllowingStateLoss();
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            int size = (int) (24 * getResources().getDisplayMetrics().density);
            tab.addView(icon, size, size);
            TextView title = new TextView(getContext());
            title.setTextSize(11);
            title.setText(tabs.get(i).getTabTitle());
            tab.addView(title, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tab.setOnClickListener(v -> setCurrentTab(position));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        showFragment();
        updateTabs();
    }

    /**
     * Every call here tells the listener, including a call from code, and a call for the tab
     * already shown counts as a reselect. In the library only a tap on a tab reaches the listener,
     * and setCurrentTab itself just switches the tab and its fragment.
     */
    public CommonTabLayout setCurrentTab(int position) {
        boolean changed = position != mCurrentTab;
        mCurrentTab = position;
        showFragment();
        updateTabs();
        if (mListener != null) {
            if (changed) {
                mListener.onTabSelect(position);
            } else {
                mListener.onTabReselect(position);
            }
        }
        return this;
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public ImageView getIconView(int tab) {
        return (ImageView) ((LinearLayout) getChildAt(tab)).getChildAt(0);
    }

    private void showFragment() {
        if (mFragments == null) {
            return;
        }
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            if (i == mCurrentTab) {
                ft.show(mFragments.get(i));
            } else {
                ft.hide(mFragments.get(i));
            }
        }
        ft.commitAllowingStateLoss();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            boolean selected = i == mCurrentTab;
            CustomTabEntity entity = mTabs.get(i);
            getIconView(i).setImageResource(selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            TextView title = (TextView) ((LinearLayout) getChildAt(i)).getChildAt(1);
            // This stub fixes the colours, the 24dp icon and the 11sp title, and never reads the
            // view's XML attributes. The library takes its text colours, sizes and icon size from
            // its tl_ layout attributes.
            title.setTextColor(selected ? 0xFF222222 : 0xFF999999);
            ((LayoutParams) title.getLayoutParams()).topMargin = mIconMargin;
            title.requestLayout();
        }
    }
}
