/*
 * View holder that raises its row while selected for dragging and lowers it again when released.
 */
package ai.syrezo.beauty.base;

import ai.syrezo.beauty.touch.ItemTouchHelperViewHolder;

import android.os.Build;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public class BaseItemTouchViewHolder extends BaseViewHolder implements ItemTouchHelperViewHolder {
    public BaseItemTouchViewHolder(View view) {
        super(view);
    }

    @Override
    public void onItemClear() {
        // translationZ exists only from API 21, so older devices see no elevation change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            itemView.setTranslationZ(0);
        }
    }

    @Override
    public void onItemSelectedChanged() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // An extra 30 pixels of Z lifts the selected row above its neighbours.
            itemView.setTranslationZ(30);
        }
    }
}
