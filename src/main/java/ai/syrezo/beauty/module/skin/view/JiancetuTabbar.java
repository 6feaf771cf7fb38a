/*
 * Builds a row of equal-width tabs from the given entries, each an icon above its name, and tracks
 * one selected index starting at 0. A tap goes through switchTabByNotOnClick, so the listener
 * hears only when the selection really moves, while outside code calling that method directly
 * changes the tab silently. refreshTabs then repaints every tab's icon and text colour from the
 * selected index.
 */
package ai.syrezo.beauty.module.skin.view;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.entity.JiancetuTabItemEntity;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.aries.library.fast.util.SizeUtil;

import java.util.List;

/**
 * The detect-image screen's head tabs, one per part with its icon and name; the first is selected
 * at the start.
 */
public class JiancetuTabbar extends LinearLayout {

    public interface TabChangeListener {
        void onClickTabChanged(JiancetuTabItemEntity item);
    }

    private final List<JiancetuTabItemEntity> tabItems;
    private TabChangeListener listener;
    private int selected = 0;

    public JiancetuTabbar(Context context, List<JiancetuTabItemEntity> tabItems) {
        super(context);
        this.tabItems = tabItems;
        setPadding(0, SizeUtil.dp2px(8), 0, SizeUtil.dp2px(8));
        for (JiancetuTabItemEntity item : tabItems) {
            LinearLayout tab = new LinearLayout(context);
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            // Child 0 of each tab is the icon and child 1 the name; refreshTabs reaches them by
            // these positions.
            tab.addView(new ImageView(context), SizeUtil.dp2px(28), SizeUtil.dp2px(28));
            TextView name = new TextView(context);
            name.setText(item.getPartName());
            name.setTextSize(12);
            name.setGravity(Gravity.CENTER);
            tab.addView(name);
            tab.setOnClickListener(v -> {
                // Selects by the entry's own index, which must lie in 0 to size-1 or the tap is
                // ignored.
                if (switchTabByNotOnClick(item.getIndex()) && listener != null) {
                    listener.onClickTabChanged(item);
                }
            });
            // Zero width with weight 1 splits the row evenly, e.g. four tabs take a quarter each.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        refreshTabs();
    }

    public void setListener(TabChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Selects the tab without telling the listener; true when the selection changed.
     */
    public boolean switchTabByNotOnClick(int index) {
        // Re-selecting the current tab, or an index outside the list such as 4 with four tabs,
        // returns false with no repaint.
        if (index == selected || index < 0 || index >= tabItems.size()) {
            return false;
        }
        selected = index;
        refreshTabs();
        return true;
    }

    private void refreshTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            // Child i pairs with entry i because the constructor adds one child per entry in list
            // order.
            JiancetuTabItemEntity item = tabItems.get(i);
            ((ImageView) tab.getChildAt(0)).setImageResource(i == selected ? item.getSelectedIconRes() : item.getIconRes());
            ((TextView) tab.getChildAt(1)).setTextColor(ContextCompat.getColor(getContext(),
                    i == selected ? R.color.colorZmText14 : R.color.colorZmText3));
        }
    }
}
