/*
 * Replacement for the FastLib fork's FastTabEntity (com.aries.library.fast), which no registry
 * serves: one main tab (title, icons, fragment).
 */
package com.aries.library.fast.entity;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.aries.library.fast.FastManager;
import com.aries.ui.view.tab.listener.CustomTabEntity;

public class FastTabEntity implements CustomTabEntity {

    private final int mTitle;
    private final int mUnSelectedIcon;
    private final int mSelectedIcon;
    public final Fragment mFragment;

    public FastTabEntity(@StringRes int title, @DrawableRes int unSelectedIcon, @DrawableRes int selectedIcon,
                         Fragment fragment) {
        mTitle = title;
        mUnSelectedIcon = unSelectedIcon;
        mSelectedIcon = selectedIcon;
        mFragment = fragment;
    }

    @Override
    public String getTabTitle() {
        return FastManager.getInstance().getApplication().getString(mTitle);
    }

    @Override
    public int getTabSelectedIcon() {
        return mSelectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return mUnSelectedIcon;
    }
}
