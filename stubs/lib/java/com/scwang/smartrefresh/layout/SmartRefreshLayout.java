/*
 * Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry
 * serves: pull-to-refresh on androidx SwipeRefreshLayout. Over-scroll bounce/drag are not drawn;
 * pure scroll mode turns refreshing off. Load-more lives in the list adapter.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    private boolean mEnableRefresh = true;
    private boolean mPureScrollMode;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        super.setOnRefreshListener(() -> listener.onRefresh(this));
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        setEnabled(mEnableRefresh && !mPureScrollMode);
        return this;
    }

    public RefreshLayout setEnablePureScrollMode(boolean enable) {
        mPureScrollMode = enable;
        return setEnableRefresh(mEnableRefresh);
    }

    public RefreshLayout setEnableOverScrollBounce(boolean enable) {
        return this;
    }

    public RefreshLayout setEnableOverScrollDrag(boolean enable) {
        return this;
    }

    /**
     * The header is dropped and SwipeRefreshLayout's own spinner stays, whereas SmartRefreshLayout
     * lays out the given header view.
     */
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        return this;
    }

    /**
     * Each call adds to the spinner's current offsets, while SmartRefreshLayout stores the inset
     * as a single value.
     */
    public RefreshLayout setHeaderInsetStart(float dp) {
        int px = (int) (dp * getResources().getDisplayMetrics().density);
        setProgressViewOffset(false, getProgressViewStartOffset() + px, getProgressViewEndOffset() + px);
        return this;
    }
}
