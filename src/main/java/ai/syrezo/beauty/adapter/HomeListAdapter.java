/*
 * Binds the two-column feed cards to a cover, a title, a video mark and a like count. A tap on the
 * like area flips the item's liked state and its icon at once, and the new state is passed to an
 * optional listener. The like count text is not changed here.
 */
package ai.syrezo.beauty.adapter;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.entity.HomeListItemEntity;
import ai.syrezo.beauty.util.PubFuncUtil;

import com.aries.library.fast.manager.GlideManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 双列瀑布流的内容卡片：封面、标题、点赞
 */
public class HomeListAdapter extends BaseQuickAdapter<HomeListItemEntity, BaseViewHolder> {

    public interface HomeItemListener {
        void onLikeClick(boolean isLike, HomeListItemEntity item);
    }

    private HomeItemListener homeItemListener;

    public HomeListAdapter() {
        super(R.layout.item_home_list);
    }

    public void setHomeItemListener(HomeItemListener homeItemListener) {
        this.homeItemListener = homeItemListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeListItemEntity item) {
        GlideManager.loadImg(item.getCover(), helper.getView(R.id.iv_home_item_cover));
        helper.setText(R.id.tv_home_item_title, item.getTitle());
        // The video mark is visible only when mediaType equals "video" in any letter case; null or
        // any other value hides it.
        helper.setGone(R.id.tv_home_item_video, "video".equalsIgnoreCase(item.getMediaType()));
        helper.setImageResource(R.id.iv_home_item_like, item.isLiked() ? R.drawable.ic_liked_select : R.drawable.ic_liked_unselect);
        helper.setText(R.id.tv_home_item_like_count, PubFuncUtil.genLikeCount(item.getLikeCount()));
        // The click listener is set again on every bind, so a recycled row always acts on the item
        // it currently shows.
        helper.getView(R.id.ll_home_item_like).setOnClickListener(v -> {
            // 先切换图标，服务端确认后由列表更新计数，失败时由列表回退
            boolean isLike = !item.isLiked();
            // The item is changed before the listener runs, so the listener sees the new state; a
            // listener that rolls back must reset the item and refresh the row.
            item.setLiked(isLike);
            helper.setImageResource(R.id.iv_home_item_like, isLike ? R.drawable.ic_liked_select : R.drawable.ic_liked_unselect);
            if (homeItemListener != null) {
                homeItemListener.onLikeClick(isLike, item);
            }
        });
    }
}
