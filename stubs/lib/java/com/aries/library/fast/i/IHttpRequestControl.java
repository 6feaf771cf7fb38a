/*
 * Replacement for FastLib's IHttpRequestControl (com.aries.library.fast), which no registry
 * serves: what a list screen hands to HttpRequestControl.
 */
package com.aries.library.fast.i;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public interface IHttpRequestControl {

    SmartRefreshLayout getRefreshLayout();

    BaseQuickAdapter getRecyclerAdapter();

    StatusLayoutManager getStatusLayoutManager();

    int getCurrentPage();
}
