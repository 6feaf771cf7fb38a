/*
 * BaseQuickAdapter that also serves as an ItemTouchHelperAdapter. Drag moves swap entries in the
 * backing list; swipes change nothing.
 */
package ai.syrezo.beauty.base;

import ai.syrezo.beauty.touch.ItemTouchHelperAdapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseItemTouchQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> implements ItemTouchHelperAdapter  {

    public BaseItemTouchQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    public BaseItemTouchQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    public BaseItemTouchQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        // A null list becomes a new empty ArrayList, so onItemMove has a list to swap in.
        mData = data == null ? new ArrayList<T>() : data;
        // A zero id, as passed by the list-only constructor, leaves the id set by the superclass
        // in place.
        if (layoutResId != 0) {
            mLayoutResId = layoutResId;
        }
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Negative positions and a target past the end are ignored. With 5 items, a move to 5 is
        // dropped, while a move from 1 to 4 swaps those two entries.
        if (fromPosition < 0 || toPosition < 0) return;
        if (toPosition >= getData().size()) return;
        Collections.swap(getData(), fromPosition, toPosition);
        // The swap happens before the notify, so the moved rows rebind to the new order.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemSwiped(int position) {
    }
}
