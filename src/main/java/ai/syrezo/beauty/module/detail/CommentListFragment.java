/*
 * Lists a post's comments page by page and lets the user add a comment, reply to one, or delete
 * their own. loadComments fetches one page of PAGE_SIZE and either replaces the adapter's data
 * (page 1) or appends to it. Sending and deleting share ReloadObserver, which on success reloads
 * from page 1 so the list matches the server. The type argument sets the layout: 1 gives a sized
 * overlay panel that asks its host to close through the event bus, and any other value gives a
 * flat block inside a scrolling page.
 */
package ai.syrezo.beauty.module.detail;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.entity.CommentEntity;
import ai.syrezo.beauty.entity.CommentItemEntity;
import ai.syrezo.beauty.eventbus.HideChapterCommentDailogEvent;
import ai.syrezo.beauty.retrofit.repository.ApiRepository;
import ai.syrezo.beauty.util.ResponseUtil;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.library.fast.basis.BasisFragment;
import com.aries.library.fast.entity.BaseEntity;
import com.aries.library.fast.manager.GlideManager;
import com.aries.library.fast.retrofit.FastObserver;
import com.aries.library.fast.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.trello.rxlifecycle3.android.FragmentEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The comments of a post: the list (paged), writing a comment or a reply to the one tapped, and
 * deleting one's own. Type 1 is the panel over a video, closed by 关闭 or a tap beside it; any
 * other type sits in the page below an article.
 */
public class CommentListFragment extends BasisFragment {

    private static final int PAGE_SIZE = 10;

    private String chapterId;
    /**
     * Last page that loaded; load-more asks for the next one. This changes only on success, so a
     * failed page is requested again with the same number.
     */
    private int page = 1;
    /**
     * The comment being replied to, or null for a new top-level comment; it is sent with the text
     * and cleared after a successful send.
     */
    private String replyCommentId;
    private CommentAdapter adapter;
    private EditText etInput;
    private TextView tvEmpty;

    public static CommentListFragment newInstance(String chapterId, int type) {
        Bundle args = new Bundle();
        args.putString("id", chapterId);
        args.putInt("type", type);
        CommentListFragment fragment = new CommentListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_comment_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        chapterId = getArguments().getString("id");
        etInput = mContentView.findViewById(R.id.et_comment_input);
        tvEmpty = mContentView.findViewById(R.id.tv_comment_empty);
        RecyclerView rvComments = mContentView.findViewById(R.id.rv_comment_list);
        adapter = new CommentAdapter();
        rvComments.setLayoutManager(new LinearLayoutManager(mContext));
        rvComments.setAdapter(adapter);
        // After pages 1 and 2 have loaded, a load-more request asks for page 3.
        adapter.setOnLoadMoreListener(() -> loadComments(page + 1), rvComments);
        // Tapping a comment makes it the reply target. A child tap deletes the comment, and the
        // only child registered is the delete button.
        adapter.setOnItemClickListener((a, v, position) -> replyTo(adapter.getItem(position)));
        adapter.setOnItemChildClickListener((a, v, position) -> delete(adapter.getItem(position)));
        mContentView.findViewById(R.id.tv_comment_send).setOnClickListener(v -> send());
        if (getArguments().getInt("type") == 1) {
            // The height is multiplied before dividing to keep integer precision: a 2340 px screen
            // gives 7020 / 5 = 1404 px.
            mContentView.findViewById(R.id.ll_comment_panel).getLayoutParams().height =
                    getResources().getDisplayMetrics().heightPixels * 3 / 5;
            // Zero height with weight 1 lets the list take whatever height the panel has left
            // after its other rows.
            rvComments.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            // Half-transparent black dims whatever lies behind the panel.
            mContentView.setBackgroundColor(0x80000000);
            View close = mContentView.findViewById(R.id.tv_comment_close);
            close.setVisibility(View.VISIBLE);
            View.OnClickListener hide = v -> EventBus.getDefault().post(new HideChapterCommentDailogEvent());
            close.setOnClickListener(hide);
            mContentView.setOnClickListener(hide);
        } else {
            // The list then scrolls with the page that holds it instead of on its own.
            rvComments.setNestedScrollingEnabled(false);
        }
    }

    @Override
    public void loadData() {
        loadComments(1);
    }

    private void loadComments(int pageNo) {
        ApiRepository.getInstance().commentList(chapterId, pageNo, PAGE_SIZE)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new FastObserver<BaseEntity<CommentEntity>>() {
                    @Override
                    public void _onNext(BaseEntity<CommentEntity> entity) {
                        CommentEntity result = ResponseUtil.getResponseResult(entity);
                        // A missing result or list counts as a load-more failure even on page 1,
                        // and the data shown is left as it was.
                        if (result == null || result.getList() == null) {
                            adapter.loadMoreFail();
                            return;
                        }
                        page = pageNo;
                        // Page 1 replaces the list, so a reload after sending or deleting drops
                        // stale comments; later pages are appended.
                        if (pageNo == 1) {
                            adapter.setNewData(result.getList());
                        } else {
                            adapter.addData(result.getList());
                        }
                        // When hasNext is true, load-more stays armed; otherwise the adapter shows
                        // the end and stops asking.
                        if (result.getHasNext()) {
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }
                        // Checked against the whole list after the update, not against the page
                        // just fetched.
                        tvEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        super._onError(e);
                        // The base error handling runs first, then load-more is marked failed so
                        // the adapter leaves its loading state.
                        adapter.loadMoreFail();
                    }
                });
    }

    private void replyTo(CommentItemEntity item) {
        replyCommentId = item == null ? null : item.getId();
        // item.getUser() must not be null here, nor in convert, where it supplies the avatar and
        // name.
        etInput.setHint(item == null ? getString(R.string.comment_hint)
                : getString(R.string.comment_label_reply_to, item.getUser().getNickname()));
    }

    private void send() {
        String content = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(R.string.comment_msg_empty);
            return;
        }
        ApiRepository.getInstance().addComment(chapterId, content, replyCommentId)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ReloadObserver() {
                    @Override
                    void onDone() {
                        // Runs only after the server accepts the comment, so a failed send keeps
                        // the text and the reply target.
                        etInput.setText("");
                        replyTo(null);
                    }
                });
    }

    private void delete(CommentItemEntity item) {
        ApiRepository.getInstance().removeComment(item.getId())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ReloadObserver());
    }

    /** After a comment is added or deleted, the list is read again from its first page. */
    private class ReloadObserver extends FastObserver<BaseEntity<CommentItemEntity>> {
        @Override
        public void _onNext(BaseEntity<CommentItemEntity> entity) {
            // On failure the server's message is shown and the list is not reloaded.
            if (ResponseUtil.getResponseResult(entity) == null) {
                if (entity != null) {
                    ToastUtil.show(entity.getMsg());
                }
                return;
            }
            onDone();
            loadComments(1);
        }

        void onDone() {
        }
    }

    static class CommentAdapter extends BaseQuickAdapter<CommentItemEntity, BaseViewHolder> {

        CommentAdapter() {
            super(R.layout.item_comment);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommentItemEntity item) {
            GlideManager.loadCircleImg(item.getUser().getAvatar(), helper.getView(R.id.iv_comment_avatar));
            // The delete button is visible only on the user's own comments and gone otherwise; its
            // taps go to the fragment's item-child listener.
            helper.setText(R.id.tv_comment_nick, item.getUser().getNickname())
                    .setText(R.id.tv_comment_reply_to, item.getReplyToUser() == null ? ""
                            : mContext.getString(R.string.comment_label_reply_to, item.getReplyToUser().getNickname()))
                    .setText(R.id.tv_comment_content, item.getContent())
                    .setText(R.id.tv_comment_time, DateFormat.format("MM-dd HH:mm", item.getCreateTime()))
                    .setGone(R.id.tv_comment_delete, item.isMine())
                    .addOnClickListener(R.id.tv_comment_delete);
        }
    }
}
