/*
 * Replacement for the FastLib fork's HttpRequestControl (com.aries.library.fast), which no
 * registry serves: fills a list screen with a page of results (page 0 replaces, later pages
 * append) and shows its empty/error/load-more states (the empty state in the adapter when it has an
 * empty view).
 */
package com.aries.library.fast.i;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

@SuppressWarnings("unchecked")
public interface HttpRequestControl {

    default void httpRequestSuccess(IHttpRequestControl control, List<?> list, boolean hasNext,
                                    OnHttpRequestListener listener) {
        if (control.getRefreshLayout() != null) {
            control.getRefreshLayout().finishRefresh();
        }
        BaseQuickAdapter adapter = control.getRecyclerAdapter();
        if (adapter == null) {
            return;
        }
        boolean firstPage = control.getCurrentPage() == 0;
        if (firstPage) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        StatusLayoutManager statusManager = control.getStatusLayoutManager();
        if (statusManager != null) {
            // an adapter with its own empty view (kept under its header) shows the emptiness itself
            if (firstPage && list.isEmpty() && adapter.getEmptyView() == null) {
                statusManager.showEmptyLayout();
            } else {
                statusManager.showSuccessLayout();
            }
        }
        if (hasNext) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    default void httpRequestError(IHttpRequestControl control, Throwable e) {
        if (control.getRefreshLayout() != null) {
            control.getRefreshLayout().finishRefresh();
        }
        BaseQuickAdapter adapter = control.getRecyclerAdapter();
        StatusLayoutManager statusManager = control.getStatusLayoutManager();
        if (control.getCurrentPage() != 0) {
            if (adapter != null) {
                adapter.loadMoreFail();
            }
        } else if (statusManager != null && (adapter == null || adapter.getData().isEmpty())) {
            statusManager.showErrorLayout();
        }
    }
}
