package ai.syrezo.beauty.adapter;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.entity.ChapterDetailEntity;
import ai.syrezo.beauty.module.video.view.VideoPlayerItemView2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Full-screen video pages. A post flagged autoplayVideo starts playing when first bound; the others
 * start when the list settles on them.
 */
public class ListVideoAdapter extends BaseQuickAdapter<ChapterDetailEntity, BaseViewHolder> {

    public ListVideoAdapter() {
        super(R.layout.item_list_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChapterDetailEntity item) {
        VideoPlayerItemView2 view = helper.getView(R.id.vpiv_videoPlayerView);
        view.setData(item);
        if (item.isAutoplayVideo()) {
            item.setAutoplayVideo(false);
            view.startPlayVod();
        }
    }
}
