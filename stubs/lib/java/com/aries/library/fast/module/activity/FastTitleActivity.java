/*
 * Replacement for FastLib's FastTitleActivity (com.aries.library.fast), which no registry serves:
 * an activity whose layout holds a TitleBarView, set up after beforeInitView.
 */
package com.aries.library.fast.module.activity;

import com.aries.library.fast.basis.BasisActivity;
import com.aries.library.fast.delegate.FastTitleDelegate;
import com.aries.library.fast.i.IFastTitleView;
import com.aries.ui.view.title.TitleBarView;

public abstract class FastTitleActivity extends BasisActivity implements IFastTitleView {

    protected TitleBarView mTitleBar;

    @Override
    protected void setUpViews() {
        mTitleBar = FastTitleDelegate.setUp(mContentView, this, this);
    }
}
