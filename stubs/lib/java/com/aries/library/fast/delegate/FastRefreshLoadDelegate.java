/*
 * Replacement for FastLib's FastRefreshLoadDelegate (com.aries.library.fast), which no registry
 * serves: wires a list screen's RecyclerView, adapter, SmartRefreshLayout (found, or wrapped
 * around its content) and StatusLayoutManager, and pages through loadData(page) from page 0.
 */
package com.aries.library.fast.delegate;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.library.fast.R;
import com.aries.library.fast.i.IFastRefreshLoadView;
import com.aries.library.fast.i.IHttpRequestControl;
import com.aries.library.fast.util.FindViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class FastRefreshLoadDelegate<T> implements IHttpRequestControl {

    public SmartRefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;
    public BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    public StatusLayoutManager mStatusManager;
    private final IFastRefreshLoadView<T> mView;
    private int mPage;

    public FastRefreshLoadDelegate(View rootView, IFastRefreshLoadView<T> view) {
        mView = view;
        mRecyclerView = FindViewUtil.getTargetView(rootView, R.id.rv_contentFastLib, RecyclerView.class);
        mRefreshLayout = FindViewUtil.getTargetView(rootView, R.id.smartLayout_rootFastLib, SmartRefreshLayout.class);
        if (mRefreshLayout == null) {
            View content = view.getContentView() != null ? view.getContentView() : rootView;
            mRefreshLayout = new SmartRefreshLayout(rootView.getContext());
            ViewGroup parent = (ViewGroup) content.getParent();
            int index = parent.indexOfChild(content);
            ViewGroup.LayoutParams params = content.getLayoutParams();
            parent.removeView(content);
            parent.addView(mRefreshLayout, index, params);
            mRefreshLayout.addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        view.setRefreshLayout(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(view);
        mAdapter = view.getAdapter();
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
            mRecyclerView.setAdapter(mAdapter);
        }
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener((adapter, v, position) -> view.onItemClicked(mAdapter, v, position));
            if (view.isLoadMoreEnable()) {
                mAdapter.setOnLoadMoreListener(view, mRecyclerView);
            }
        }
        View statusContent = view.getMultiStatusContentView() != null ? view.getMultiStatusContentView() : mRefreshLayout;
        StatusLayoutManager.Builder builder = new StatusLayoutManager.Builder(statusContent)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View v) {
                        reload();
                    }

                    @Override
                    public void onErrorChildClick(View v) {
                        reload();
                    }

                    @Override
                    public void onCustomerChildClick(View v) {
                    }
                });
        view.setMultiStatusView(builder);
        mStatusManager = builder.build();
        mStatusManager.showLoadingLayout();
    }

    private void reload() {
        mStatusManager.showLoadingLayout();
        mView.onRefresh(mRefreshLayout);
    }

    public void refresh() {
        mPage = 0;
        mView.loadData(0);
    }

    public void loadMore() {
        mView.loadData(++mPage);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    @Override
    public BaseQuickAdapter getRecyclerAdapter() {
        return mAdapter;
    }

    @Override
    public StatusLayoutManager getStatusLayoutManager() {
        return mStatusManager;
    }

    @Override
    public int getCurrentPage() {
        return mPage;
    }
}
