/*
 * setItems rebuilds one text tab per item and stores the listener; select, from a tap or from
 * code, restyles all tabs, scrolls the chosen one toward the centre and reports the index with
 * whether it was already selected.
 */
package ai.syrezo.beauty.module.eyebrow.view;

import ai.syrezo.beauty.R;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.library.fast.util.SizeUtil;

import java.util.List;

/**
 * A horizontal row of text tabs; the selected one is highlighted and scrolled into view.
 */
public class ScrollerBarLayout extends HorizontalScrollView {

    public interface OnItemSelectListener {
        void onItemSelect(int index, boolean reselect);
    }

    public static class ItemEntity<T> {
        private final String title;
        private final T attachData;

        public ItemEntity(String title, T attachData) {
            this.title = title;
            this.attachData = attachData;
        }

        public String getTitle() {
            return title;
        }

        public T getAttachData() {
            return attachData;
        }
    }

    private final LinearLayout bar;
    private OnItemSelectListener listener;
    /**
     * -1 means no tab is selected; setItems resets to it, so the first select after new items is
     * never a reselect.
     */
    private int selected = -1;

    public ScrollerBarLayout(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        addView(bar);
    }

    public void setItems(List<? extends ItemEntity<?>> items, OnItemSelectListener listener) {
        this.listener = listener;
        bar.removeAllViews();
        selected = -1;
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(items.get(i).getTitle());
            tab.setPadding(SizeUtil.dp2px(14), SizeUtil.dp2px(6), SizeUtil.dp2px(14), SizeUtil.dp2px(6));
            // Tapping the selected tab again calls select with the same index, which reports it as
            // a reselect.
            tab.setOnClickListener(v -> select(index));
            // Tabs keep default text styling until the first select.
            bar.addView(tab);
        }
    }

    public int getSelected() {
        return selected;
    }

    public void select(int index) {
        // Out-of-range indexes change nothing and fire no callback.
        if (index < 0 || index >= bar.getChildCount()) {
            return;
        }
        boolean reselect = index == selected;
        selected = index;
        for (int i = 0; i < bar.getChildCount(); i++) {
            TextView tab = (TextView) bar.getChildAt(i);
            tab.setTextColor(i == index ? Color.WHITE : Color.LTGRAY);
            if (i == index) {
                tab.setBackgroundResource(R.drawable.bg_bt_save);
            } else {
                tab.setBackground(null);
            }
        }
        View tab = bar.getChildAt(index);
        // Centres the tab: on a 360 px wide view, a tab at left 500 and 80 px wide scrolls to 500
        // − 140 = 360.
        smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        if (listener != null) {
            listener.onItemSelect(index, reselect);
        }
    }
}
