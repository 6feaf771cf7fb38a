/*
 * Spaces the cards of a two-column StaggeredGridLayoutManager list that runs to the screen edges.
 * It gives space at both outer edges and above each card, and space in total between the columns.
 * Full-span items, such as the header, get no offset.
 */
package ai.syrezo.beauty.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 贴边双列列表（上方有通栏头部）的卡片间距：外侧与上下留 space，两列之间共 space
 */
public class DetailDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public DetailDividerItemDecoration(Context context, int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Items not laid out by a staggered grid are left without any offset.
        if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) {
            return;
        }
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (lp.isFullSpan()) {
            return;
        }
        int left = lp.getSpanIndex() == 0 ? space : space / 2;
        // Example with space 20: the left column gets 20 on the left and 10 on the right, the
        // right column 10 and 20. That gives outer edges of 20 and a 20 gap. An odd 15 gives 15/7
        // and 7/15, so the gap is 14.
        outRect.set(left, space, space + space / 2 - left, 0);
    }
}
