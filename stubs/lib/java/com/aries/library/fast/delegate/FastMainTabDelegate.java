/*
 * Replacement for FastLib's FastMainTabDelegate (com.aries.library.fast), which no registry
 * serves: puts the main tabs' fragments into the container, switched by the CommonTabLayout, and
 * opens the tab saved under "saved_instance_state_current_tab".
 */
package com.aries.library.fast.delegate;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.aries.library.fast.R;
import com.aries.library.fast.entity.FastTabEntity;
import com.aries.library.fast.i.IFastMainView;
import com.aries.library.fast.util.FindViewUtil;
import com.aries.ui.view.tab.CommonTabLayout;
import com.aries.ui.view.tab.listener.CustomTabEntity;

import java.util.ArrayList;

public class FastMainTabDelegate {

    public CommonTabLayout mTabLayout;

    public FastMainTabDelegate(View rootView, FragmentActivity activity, IFastMainView view) {
        mTabLayout = FindViewUtil.getTargetView(rootView, R.id.tabLayout_commonFastLib, CommonTabLayout.class);
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (FastTabEntity tab : view.getTabList()) {
            tabs.add(tab);
            fragments.add(tab.mFragment);
        }
        mTabLayout.setTabData(tabs, activity, R.id.fLayout_containerFastMain, fragments);
        mTabLayout.setOnTabSelectListener(view);
        view.setTabLayout(mTabLayout);
        Bundle saved = view.getSavedInstanceState();
        mTabLayout.setCurrentTab(saved == null ? 0 : saved.getInt("saved_instance_state_current_tab"));
    }
}
