/*
 * Shows one article fetched by id and lets the user like or unlike it. Every server call goes
 * through request, which ties the call to the fragment's life, unwraps the response, and either
 * hands the article to a callback or shows the server's message. Reading, liking and unliking each
 * return the full article. Each result is drawn by show, which also keeps it as the current state.
 * Comments for the same id live in a child CommentListFragment placed in its container.
 */
package ai.syrezo.beauty.module.detail;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.entity.ChapterDetailEntity;
import ai.syrezo.beauty.eventbus.LikeEvent;
import ai.syrezo.beauty.retrofit.repository.ApiRepository;
import ai.syrezo.beauty.util.PubFuncUtil;
import ai.syrezo.beauty.util.ResponseUtil;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.library.fast.basis.BasisFragment;
import com.aries.library.fast.entity.BaseEntity;
import com.aries.library.fast.manager.GlideManager;
import com.aries.library.fast.retrofit.FastObserver;
import com.aries.library.fast.util.FragmentUtil;
import com.aries.library.fast.util.ToastUtil;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

/**
 * An article: its picture, title, date and read count, text, the like button and its comments
 * below. Opening it counts one read.
 */
public class ChapterDetailFragment extends BasisFragment {

    private String chapterId;
    /**
     * Last article the server returned; it stays null until the first load succeeds, and like taps
     * are ignored until then.
     */
    private ChapterDetailEntity chapter;
    private ImageView ivImage;
    private TextView tvTitle;
    private TextView tvInfo;
    private TextView tvContent;
    private TextView tvLike;

    public static ChapterDetailFragment newInstance(String chapterId) {
        Bundle args = new Bundle();
        args.putString("id", chapterId);
        ChapterDetailFragment fragment = new ChapterDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_chapter_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        chapterId = getArguments().getString("id");
        ivImage = mContentView.findViewById(R.id.iv_chapter_image);
        tvTitle = mContentView.findViewById(R.id.tv_chapter_title);
        tvInfo = mContentView.findViewById(R.id.tv_chapter_info);
        tvContent = mContentView.findViewById(R.id.tv_chapter_content);
        tvLike = mContentView.findViewById(R.id.tv_chapter_like);
        // Toggles relative to the liked flag of the last article the server returned.
        tvLike.setOnClickListener(v -> {
            if (chapter != null) {
                like(!chapter.isLiked());
            }
        });
        // Without an id there is no article, so no comment list is attached; type 0 lays the list
        // inline in this page.
        if (!TextUtils.isEmpty(chapterId)) {
            FragmentUtil.add(getChildFragmentManager(), CommentListFragment.newInstance(chapterId, 0), R.id.fl_chapter_comment_container);
        }
    }

    @Override
    public void loadData() {
        if (TextUtils.isEmpty(chapterId)) {
            return;
        }
        // The read is counted first, so the count shown includes this one.
        request(ApiRepository.getInstance().readChapter(chapterId), entity -> show(entity));
    }

    private void like(boolean isLike) {
        request(isLike ? ApiRepository.getInstance().likeChapter(chapterId) : ApiRepository.getInstance().unlikeChapter(chapterId),
                entity -> {
                    // Other screens learn of the change through the event bus, and the article the
                    // server returned refreshes the count and icon here.
                    EventBus.getDefault().post(new LikeEvent(isLike, entity.getId()));
                    show(entity);
                });
    }

    private void request(Observable<BaseEntity<ChapterDetailEntity>> call, ChapterListener listener) {
        // Disposing at DESTROY keeps late responses from touching the views of a fragment that is
        // gone.
        call.compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new FastObserver<BaseEntity<ChapterDetailEntity>>() {
                    @Override
                    public void _onNext(BaseEntity<ChapterDetailEntity> entity) {
                        ChapterDetailEntity result = ResponseUtil.getResponseResult(entity);
                        // When no article can be taken from the response, the server's message is
                        // shown instead (if there is a response) and the callback is skipped.
                        if (result != null) {
                            listener.onChapter(result);
                        } else if (entity != null) {
                            ToastUtil.show(entity.getMsg());
                        }
                    }
                });
    }

    private void show(ChapterDetailEntity entity) {
        chapter = entity;
        // The first image in the list wins; with no list or an empty one, the cover is used.
        String image = entity.getImages() != null && !entity.getImages().isEmpty() ? entity.getImages().get(0) : entity.getCover();
        GlideManager.loadImg(image, ivImage);
        tvTitle.setText(entity.getTitle());
        // The template receives the publish date and the view count, in that order.
        tvInfo.setText(getString(R.string.chapter_label_info, entity.getPublishDate(), entity.getViewCount()));
        tvContent.setText(entity.getContent());
        tvLike.setText(PubFuncUtil.genLikeCount(entity.getLikeCount()));
        // Shows the selected or unselected like icon according to the server's liked flag.
        tvLike.setCompoundDrawablesWithIntrinsicBounds(entity.isLiked() ? R.drawable.ic_liked_select : R.drawable.ic_liked_unselect, 0, 0, 0);
    }

    private interface ChapterListener {
        void onChapter(ChapterDetailEntity entity);
    }
}
