package ai.syrezo.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView that, when a nested child scrolls up its content, first scrolls itself until
 * the keep distance is reached, then lets the child scroll.
 */
public class KeepNestedScrollView extends NestedScrollView {
    private int keepDistanceVertical;

    public KeepNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeepDistanceVertical(int keepDistanceVertical) {
        this.keepDistanceVertical = keepDistanceVertical;
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (dy > 0 && getScrollY() < keepDistanceVertical) {
            int step = Math.min(dy, keepDistanceVertical - getScrollY());
            scrollBy(0, step);
            consumed[1] = step;
        } else {
            super.onNestedPreScroll(target, dx, dy, consumed, type);
        }
    }
}
