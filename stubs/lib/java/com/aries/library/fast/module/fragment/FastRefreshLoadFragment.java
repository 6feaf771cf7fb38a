/*
 * Replacement for FastLib's FastRefreshLoadFragment (com.aries.library.fast), which no registry
 * serves: a fragment with a list, pull to refresh, load more and status views.
 */
package com.aries.library.fast.module.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.aries.library.fast.basis.BasisFragment;
import com.aries.library.fast.delegate.FastRefreshLoadDelegate;
import com.aries.library.fast.i.IFastRefreshLoadView;
import com.aries.library.fast.i.IHttpRequestControl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public abstract class FastRefreshLoadFragment<T> extends BasisFragment implements IFastRefreshLoadView<T> {

    protected SmartRefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected StatusLayoutManager mStatusManager;
    protected FastRefreshLoadDelegate<T> mFastRefreshLoadDelegate;
    protected int mDefaultPageSize = 10;

    @Override
    protected void setUpViews() {
        super.setUpViews();
        mFastRefreshLoadDelegate = new FastRefreshLoadDelegate<>(mContentView, this);
        mRefreshLayout = mFastRefreshLoadDelegate.mRefreshLayout;
        mRecyclerView = mFastRefreshLoadDelegate.mRecyclerView;
        mStatusManager = mFastRefreshLoadDelegate.mStatusManager;
    }

    @Override
    public void loadData() {
        loadData(0);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mFastRefreshLoadDelegate.refresh();
    }

    @Override
    public void onLoadMoreRequested() {
        mFastRefreshLoadDelegate.loadMore();
    }

    public IHttpRequestControl getIHttpRequestControl() {
        return mFastRefreshLoadDelegate;
    }
}
