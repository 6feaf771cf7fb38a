/*
 * Shows one adapter item at a time and rolls to the next upward on a timer. setAdapter resets to
 * the first item. start() posts roll, and roll shows the next item, slides the old view out above
 * and the new one in from below, then posts itself again. Detaching or setting a new adapter
 * cancels the loop.
 */
package ai.syrezo.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Shows the adapter's items one at a time; with more than one, start() rolls them upwards every
 * few seconds.
 */
public class VerticalBannerView extends FrameLayout {
    private static final long INTERVAL = 3000;
    private Adapter adapter;
    private View current;
    private int position;
    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            // The position wraps around: with 3 items it goes 0, 1, 2 and then back to 0.
            position = (position + 1) % adapter.getCount();
            View old = current;
            show();
            // The old view leaves upward by the view's height and is removed when its animation
            // ends, so child views don't pile up.
            old.animate().translationY(-getHeight()).withEndAction(() -> removeView(old));
            // The new view starts one height below and slides up into place.
            current.setTranslationY(getHeight());
            current.animate().translationY(0);
            postDelayed(this, INTERVAL);
        }
    };

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        // Any pending roll is cancelled first, so it can't run against the replaced adapter.
        removeCallbacks(roll);
        removeAllViews();
        this.adapter = adapter;
        position = 0;
        // An empty adapter shows nothing; a null one throws at getCount.
        if (adapter.getCount() > 0) {
            show();
        }
    }

    public void start() {
        removeCallbacks(roll);
        // With one item, or before setAdapter, nothing rolls. Removing callbacks first stops
        // repeated start calls from stacking timers.
        if (adapter != null && adapter.getCount() > 1) {
            postDelayed(roll, INTERVAL);
        }
    }

    @SuppressWarnings("unchecked")
    private void show() {
        // Each call asks the adapter for a fresh view, so a view is created on every roll.
        current = adapter.getView(this);
        adapter.setItem(current, adapter.data.get(position));
        addView(current);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Once detached, the loop stays stopped until start is called again.
        removeCallbacks(roll);
    }

    public abstract static class Adapter<T> {
        private final List<T> data;

        public Adapter(List<T> data) {
            this.data = data;
        }

        public int getCount() {
            return data == null ? 0 : data.size();
        }

        public abstract View getView(VerticalBannerView parent);

        public abstract void setItem(View view, T item);
    }
}
