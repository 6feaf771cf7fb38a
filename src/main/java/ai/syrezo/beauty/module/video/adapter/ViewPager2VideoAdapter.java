/*
 * Adapter for pages that each hold one chapter; the page layout given to the constructor must
 * contain a VideoPlayerItemView2 with id vpiv_videoPlayerView.
 */
package ai.syrezo.beauty.module.video.adapter;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.entity.ChapterDetailEntity;
import ai.syrezo.beauty.module.video.view.VideoPlayerItemView2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The pages of ViewPager2VideoActivity: one chapter each, shown in the page's player view.
 */
public class ViewPager2VideoAdapter extends BaseQuickAdapter<ChapterDetailEntity, BaseViewHolder> {

    public ViewPager2VideoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChapterDetailEntity item) {
        VideoPlayerItemView2 view = helper.getView(R.id.vpiv_videoPlayerView);
        // setData releases any player left from the page's earlier chapter before showing this
        // one.
        view.setData(item);
    }
}
