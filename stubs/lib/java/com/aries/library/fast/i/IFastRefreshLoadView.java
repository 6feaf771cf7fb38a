/*
 * Replacement for FastLib's IFastRefreshLoadView (com.aries.library.fast), which no registry
 * serves (it also stands for IFastRefreshView and IMultiStatusView): a list screen with pull to
 * refresh, load more and empty/loading/error views.
 */
package com.aries.library.fast.i;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public interface IFastRefreshLoadView<T> extends OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    BaseQuickAdapter<T, BaseViewHolder> getAdapter();

    void loadData(int page);

    default View getContentView() {
        return null;
    }

    default void setRefreshLayout(SmartRefreshLayout refreshLayout) {
    }

    default View getMultiStatusContentView() {
        return null;
    }

    default void setMultiStatusView(StatusLayoutManager.Builder statusView) {
    }

    default boolean isLoadMoreEnable() {
        return true;
    }

    default void onItemClicked(BaseQuickAdapter<T, BaseViewHolder> adapter, View view, int position) {
    }
}
