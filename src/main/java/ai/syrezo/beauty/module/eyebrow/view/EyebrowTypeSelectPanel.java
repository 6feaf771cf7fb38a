/*
 * Wraps a ScrollerBarLayout and a row of three action buttons. setData hands the items to the tab
 * row with a callback that turns a tab index back into its ItemEntity and routes it to onTabSelect
 * or onTabReselect; the action buttons call their own Listener methods. All callbacks are dropped
 * while no listener is set.
 */
package ai.syrezo.beauty.module.eyebrow.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.library.fast.util.SizeUtil;

import java.util.List;

/**
 * The style tabs with the actions below them: fine-tuning, the shaving outline and feedback.
 */
public class EyebrowTypeSelectPanel<T> extends LinearLayout {

    public interface Listener<T> {
        void onTabSelect(ScrollerBarLayout.ItemEntity<T> itemEntity);

        void onTabReselect(ScrollerBarLayout.ItemEntity<T> itemEntity);

        void onForEyebrowShaving();

        void onEyebrowShavingPrecision();

        void onFeedBack();
    }

    private final ScrollerBarLayout tabs;
    private Listener<T> listener;

    public EyebrowTypeSelectPanel(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xCC000000);
        setPadding(0, SizeUtil.dp2px(12), 0, SizeUtil.dp2px(12));
        tabs = new ScrollerBarLayout(context);
        addView(tabs);
        LinearLayout actions = new LinearLayout(context);
        actions.setPadding(0, SizeUtil.dp2px(12), 0, 0);
        addView(actions);
        // The lambdas read the field when run; addAction only runs them once a listener is set.
        addAction(actions, "精修", () -> listener.onEyebrowShavingPrecision());
        addAction(actions, "修眉", () -> listener.onForEyebrowShaving());
        addAction(actions, "反馈", () -> listener.onFeedBack());
    }

    private void addAction(LinearLayout actions, String text, Runnable action) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(v -> {
            if (listener != null) {
                action.run();
            }
        });
        actions.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setListener(Listener<T> listener) {
        this.listener = listener;
    }

    public void setData(final List<ScrollerBarLayout.ItemEntity<T>> data, int selectedIndex) {
        tabs.setItems(data, (index, reselect) -> {
            if (listener == null) {
                return;
            }
            if (reselect) {
                listener.onTabReselect(data.get(index));
            } else {
                listener.onTabSelect(data.get(index));
            }
        });
        // Selecting here already fires onTabSelect if a listener is set; an out-of-range index
        // leaves no tab selected.
        tabs.select(selectedIndex);
    }

    public void selectNextTabByGesture(boolean next) {
        // Steps one tab left or right: from the last tab, next is ignored by select's range check;
        // with nothing selected (-1), next picks tab 0 and previous does nothing.
        tabs.select(tabs.getSelected() + (next ? 1 : -1));
    }
}
