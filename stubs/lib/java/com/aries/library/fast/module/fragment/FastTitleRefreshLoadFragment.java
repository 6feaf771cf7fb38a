/*
 * Replacement for FastLib's FastTitleRefreshLoadFragment (com.aries.library.fast), which no
 * registry serves: a FastRefreshLoadFragment whose layout holds a TitleBarView.
 */
package com.aries.library.fast.module.fragment;

import com.aries.library.fast.R;
import com.aries.library.fast.i.IFastTitleView;
import com.aries.library.fast.util.FindViewUtil;
import com.aries.ui.view.title.TitleBarView;

public abstract class FastTitleRefreshLoadFragment<T> extends FastRefreshLoadFragment<T> implements IFastTitleView {

    protected TitleBarView mTitleBar;

    @Override
    protected void setUpViews() {
        mTitleBar = FindViewUtil.getTargetView(mContentView, R.id.titleBar_headFastLib, TitleBarView.class);
        super.setUpViews();
    }
}
