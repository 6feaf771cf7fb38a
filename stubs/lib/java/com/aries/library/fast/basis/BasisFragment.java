/*
 * Replacement for FastLib's BasisFragment (com.aries.library.fast), which no registry serves:
 * beforeSetContentView, the layout, ButterKnife, EventBus for classes with @Subscribe methods,
 * beforeInitView, setUpViews (title bar, lists), initView; onVisibleChanged follows hidden,
 * user-visible and resume changes, and the first visible time calls loadData.
 */
package com.aries.library.fast.basis;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aries.library.fast.delegate.FastTitleDelegate;
import com.aries.library.fast.i.IBasisView;
import com.aries.library.fast.i.IFastRefreshLoadView;
import com.aries.library.fast.i.IFastTitleView;
import com.trello.rxlifecycle3.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BasisFragment extends RxFragment implements IBasisView {

    protected Activity mContext;
    protected View mContentView;
    protected String TAG = getClass().getSimpleName();
    private Unbinder mUnbinder;
    private boolean mFirstVisible = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        beforeSetContentView();
        mContentView = inflater.inflate(getContentLayout(), container, false);
        if (this instanceof IFastRefreshLoadView) {
            // the refresh and status views are swapped in a parent
            FrameLayout root = new FrameLayout(mContext);
            root.addView(mContentView);
            mContentView = root;
        }
        mUnbinder = ButterKnife.bind(this, mContentView);
        BasisActivity.registerEventBus(this);
        beforeInitView(savedInstanceState);
        setUpViews();
        initView(savedInstanceState);
        return mContentView;
    }

    protected void setUpViews() {
        if (this instanceof IFastTitleView) {
            FastTitleDelegate.setUp(mContentView, (IFastTitleView) this, null);
        }
    }

    protected void onVisibleChanged(boolean isVisibleToUser) {
        if (isVisibleToUser && mFirstVisible) {
            mFirstVisible = false;
            loadData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mContentView != null) {
            onVisibleChanged(!hidden);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mContentView != null) {
            onVisibleChanged(isVisibleToUser);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && getUserVisibleHint()) {
            onVisibleChanged(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
