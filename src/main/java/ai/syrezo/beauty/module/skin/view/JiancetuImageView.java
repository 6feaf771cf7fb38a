package ai.syrezo.beauty.module.skin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * Pages the detect images sideways, one screen-wide page at a time: a swipe of a fifth of a page
 * or more moves to the next or previous page and tells the listener.
 */
public class JiancetuImageView extends HorizontalScrollView {

    public interface TouchChangeItemListener {
        void onTouchChangeItem(int indexFrom, int indexTo);

        void initImagesListFinish(int index);
    }

    private TouchChangeItemListener listener;
    private int page;
    private boolean listLaidOut;

    public JiancetuImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
    }

    /**
     * Set once the pages are added; the listener hears when they are laid out.
     */
    public void setTouchChangeListener(TouchChangeItemListener listener) {
        this.listener = listener;
        listLaidOut = false;
        requestLayout();
    }

    public void gotoPage(int index) {
        page = index;
        scrollTo(page * getWidth(), 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        scrollTo(page * getWidth(), 0);
        if (listener != null && !listLaidOut && pageCount() > 0) {
            listLaidOut = true;
            listener.initImagesListFinish(page);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && getWidth() > 0) {
            int from = page;
            int moved = getScrollX() - from * getWidth();
            int to = Math.abs(moved) < getWidth() / 5 ? from : moved > 0 ? from + 1 : from - 1;
            page = Math.max(0, Math.min(pageCount() - 1, to));
            smoothScrollTo(page * getWidth(), 0);
            if (page != from && listener != null) {
                listener.onTouchChangeItem(from, page);
            }
        }
        return handled;
    }

    @Override
    public void fling(int velocityX) {
        // Pages snap in onTouchEvent instead.
    }

    private int pageCount() {
        return getChildCount() == 0 ? 0 : ((ViewGroup) getChildAt(0)).getChildCount();
    }
}
