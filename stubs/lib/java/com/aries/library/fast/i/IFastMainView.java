/*
 * Replacement for FastLib's IFastMainView (com.aries.library.fast), which no registry serves:
 * a main screen of tabs switching fragments.
 */
package com.aries.library.fast.i;

import android.os.Bundle;

import com.aries.library.fast.entity.FastTabEntity;
import com.aries.ui.view.tab.CommonTabLayout;
import com.aries.ui.view.tab.listener.OnTabSelectListener;

import java.util.List;

public interface IFastMainView extends OnTabSelectListener {

    default boolean isSwipeEnable() {
        return false;
    }

    List<FastTabEntity> getTabList();

    Bundle getSavedInstanceState();

    void setTabLayout(CommonTabLayout tabLayout);
}
