/*
 * Spaces the cards of a two-column staggered list with space between the columns and below each
 * card. Outer margins come from the list's own padding. Full-span items get no offset.
 */
package ai.syrezo.beauty.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 双列瀑布流的卡片间距：两列之间与上下之间各留 space，外边距由列表的 padding 给出
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public StaggeredDividerItemDecoration(Context context, int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // This cast throws for any layout manager other than StaggeredGridLayoutManager.
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (lp.isFullSpan()) {
            return;
        }
        boolean left = lp.getSpanIndex() == 0;
        // Example with space 20: the left card gets 10 on its right and the right card 10 on its
        // left, making a 20 gap. Both get 20 below.
        outRect.set(left ? 0 : space / 2, 0, left ? space / 2 : 0, space);
    }
}
