/*
 * A pull-to-refresh container around a header and a list. It allows the pull only when the inner
 * list is at its top, and can move where the progress indicator stops.
 */
package ai.syrezo.beauty.widget;

import ai.syrezo.beauty.R;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.aries.library.fast.util.FindViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 包着"头部 + 列表"的下拉刷新容器：是否已上滑由里面的列表决定（中间隔着一层不能滚动的布局），
 * 刷新圈停在头部下方的保留距离处
 */
public class NoNestedScrollView extends SmartRefreshLayout {

    public NoNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeepDistanceVertical(int distance) {
        // The start offset is kept and only the end offset changes; false means the indicator is
        // not scaled.
        setProgressViewOffset(false, getProgressViewStartOffset(), distance);
    }

    @Override
    public boolean canChildScrollUp() {
        // The list is found by id on every check. If it is missing, this returns false and pulling
        // is always allowed.
        RecyclerView list = FindViewUtil.getTargetView(this, R.id.rv_contentFastLib, RecyclerView.class);
        return list != null && list.canScrollVertically(-1);
    }
}
