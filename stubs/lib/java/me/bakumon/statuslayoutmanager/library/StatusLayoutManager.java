/*
 * Replacement for StatusLayoutManager (me.bakumon.statuslayoutmanager), which no registry serves:
 * swaps the content view in its parent (same index and layout params) for a loading, empty or
 * error view and back. A click on the empty or error view goes to the listener.
 */
package me.bakumon.statuslayoutmanager.library;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class StatusLayoutManager {

    public static class Builder {
        private final View mContentLayout;
        private int mEmptyLayoutId;
        private OnStatusChildClickListener mListener;

        public Builder(View contentLayout) {
            mContentLayout = contentLayout;
        }

        public Builder setEmptyLayout(int emptyLayoutResId) {
            mEmptyLayoutId = emptyLayoutResId;
            return this;
        }

        public Builder setOnStatusChildClickListener(OnStatusChildClickListener listener) {
            mListener = listener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }

    private final Builder mBuilder;
    private View mCurrentView, mLoadingView, mEmptyView, mErrorView;

    private StatusLayoutManager(Builder builder) {
        mBuilder = builder;
        mCurrentView = builder.mContentLayout;
    }

    private void show(View view) {
        if (view == mCurrentView) {
            return;
        }
        ViewGroup parent = (ViewGroup) mCurrentView.getParent();
        int index = parent.indexOfChild(mCurrentView);
        ViewGroup.LayoutParams params = mCurrentView.getLayoutParams();
        parent.removeViewAt(index);
        parent.addView(view, index, params);
        mCurrentView = view;
    }

    private TextView text(String text) {
        TextView view = new TextView(mBuilder.mContentLayout.getContext());
        view.setText(text);
        view.setTextColor(0xFF999999);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public void showLoadingLayout() {
        if (mLoadingView == null) {
            FrameLayout loading = new FrameLayout(mBuilder.mContentLayout.getContext());
            loading.addView(new ProgressBar(loading.getContext()), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            mLoadingView = loading;
        }
        show(mLoadingView);
    }

    public void showEmptyLayout() {
        if (mEmptyView == null) {
            mEmptyView = mBuilder.mEmptyLayoutId != 0
                    ? LayoutInflater.from(mBuilder.mContentLayout.getContext()).inflate(mBuilder.mEmptyLayoutId, null)
                    : text("暂无数据");
            // Here the whole empty view takes the click, whereas StatusLayoutManager listens on a
            // child view of the empty layout chosen by id.
            mEmptyView.setOnClickListener(v -> {
                if (mBuilder.mListener != null) {
                    mBuilder.mListener.onEmptyChildClick(v);
                }
            });
        }
        show(mEmptyView);
    }

    public void showErrorLayout() {
        if (mErrorView == null) {
            mErrorView = text("加载失败，点击重试");
            // As with the empty view, a tap anywhere on the error text reaches onErrorChildClick,
            // rather than a tap on a chosen child view.
            mErrorView.setOnClickListener(v -> {
                if (mBuilder.mListener != null) {
                    mBuilder.mListener.onErrorChildClick(v);
                }
            });
        }
        show(mErrorView);
    }

    public void showSuccessLayout() {
        show(mBuilder.mContentLayout);
    }
}
