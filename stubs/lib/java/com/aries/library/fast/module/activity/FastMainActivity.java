/*
 * Replacement for FastLib's FastMainActivity (com.aries.library.fast), which no registry serves:
 * the main activity of tabs (FastMainTabDelegate).
 */
package com.aries.library.fast.module.activity;

import android.os.Bundle;

import com.aries.library.fast.basis.BasisActivity;
import com.aries.library.fast.delegate.FastMainTabDelegate;
import com.aries.library.fast.i.IFastMainView;

public abstract class FastMainActivity extends BasisActivity implements IFastMainView {

    protected FastMainTabDelegate mFastMainTabDelegate;

    @Override
    public void beforeInitView(Bundle savedInstanceState) {
        super.beforeInitView(savedInstanceState);
        mFastMainTabDelegate = new FastMainTabDelegate(mContentView, this, this);
    }
}
