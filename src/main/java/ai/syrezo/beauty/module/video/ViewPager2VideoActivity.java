/*
 * Hosts a ViewPager2 of video pages, fed by ViewPager2VideoAdapter with the item_video_player_view
 * layout, and keeps up to four pages on each side alive offscreen. A static page callback holds
 * the activity through a SoftReference, records the page a drag starts from, and notes whether the
 * scroll moves toward lower positions. The callback is registered in initViewPager and
 * unregistered in onDestroy.
 */
package ai.syrezo.beauty.module.video;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.module.video.adapter.ViewPager2VideoAdapter;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.lang.ref.SoftReference;

public class ViewPager2VideoActivity extends FastTitleActivity {

    @BindView(R.id.vp_contentFastViewPager2) ViewPager2        vpContentPager;
    ViewPager2VideoAdapter adapter;
    PageChangerCallback    pageChangerCallback;
    RecyclerView recyclerView;

    @Override
    public int getContentLayout() {
        return R.layout.activity_view_pager2_video;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initViewPager();
    }

    private void initViewPager() {
        // Keeps four pages on each side of the current one laid out, so nearby players are not
        // recreated on every swipe.
        vpContentPager.setOffscreenPageLimit(4);
        adapter = new ViewPager2VideoAdapter(R.layout.item_video_player_view);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }
        });

        vpContentPager.setAdapter(adapter);
        vpContentPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        pageChangerCallback = new PageChangerCallback(this);
        vpContentPager.registerOnPageChangeCallback(pageChangerCallback);

        // ViewPager2's first child is its internal RecyclerView; the cast relies on that.
        recyclerView = (RecyclerView) vpContentPager.getChildAt(0);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the callback added in initViewPager so that it gets no page events after
        // destruction.
        vpContentPager.unregisterOnPageChangeCallback(pageChangerCallback);
    }

    /**
     * Static, with the activity held softly, so the callback by itself does not keep the activity
     * reachable.
     */
    static class PageChangerCallback extends ViewPager2.OnPageChangeCallback {

        SoftReference<ViewPager2VideoActivity> activityRef;
        /**
         * Page shown when the latest drag started; 0 until the first drag.
         */
        private int mCurItem;
        /**
         * True when the latest scroll reported a position lower than mCurItem.
         */
        private boolean mIsReverseScroll;

        PageChangerCallback(ViewPager2VideoActivity activity) {
            activityRef = new SoftReference<>(activity);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            // The activity may already have been collected; the state change is then ignored.
            if (activityRef.get() == null) {
                return;
            }

            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                // remember the page the drag started from
                mCurItem = activityRef.get().vpContentPager.getCurrentItem();
            }

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            // Example: a drag from page 3 that reports position 2 sets mIsReverseScroll to true,
            // while a report of position 3 changes nothing.
            if (position == mCurItem) {
                return;
            }
            mIsReverseScroll = position < mCurItem;
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);

            // Selecting the page that the last drag started from does nothing.
            if (position == mCurItem) {
                return;
            }

            if (activityRef.get()!=null) {
                activityRef.get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

        }

    }

}
