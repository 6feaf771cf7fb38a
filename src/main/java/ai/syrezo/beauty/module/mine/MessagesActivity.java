/*
 * Drives the message list through FastRefreshLoadActivity: loadData fetches a page of senders and
 * passes it to the shared request control, which fills the adapter and decides whether more pages
 * can load. Separately, onResume refreshes the unread reply badge each time the screen comes to
 * the front. The reply row opens the replies list, and a sender row opens that sender's
 * conversation with the sender's id and nickname as extras.
 */
package ai.syrezo.beauty.module.mine;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.adapter.KpjMessagesAdapter;
import ai.syrezo.beauty.entity.MessageCommentsSummaryEntity;
import ai.syrezo.beauty.entity.MessageListEntity;
import ai.syrezo.beauty.retrofit.repository.ApiRepository;
import ai.syrezo.beauty.util.ResponseUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aries.library.fast.FastManager;
import com.aries.library.fast.entity.BaseEntity;
import com.aries.library.fast.module.activity.FastRefreshLoadActivity;
import com.aries.library.fast.retrofit.FastObserver;
import com.aries.library.fast.util.SizeUtil;
import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;

/**
 * 消息中心: the row of replies to my comments with its unread count, then the messages from each sender.
 */
@Route(path = "/activity/messages.activity")
public class MessagesActivity extends FastRefreshLoadActivity {

    private KpjMessagesAdapter mAdapter;
    private TextView tvReplyCount;

    @Override
    public int getContentLayout() {
        return R.layout.activity_messages;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText(R.string.message_kpj_activity_title)
                .setLeftTextDrawable(R.drawable.ic_back_black)
                .setLeftTextDrawableWidth(SizeUtil.dp2px(25))
                .setLeftTextDrawableHeight(SizeUtil.dp2px(25));
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Created once and reused, so the base class and initView work on the same adapter.
        if (mAdapter == null) {
            mAdapter = new KpjMessagesAdapter();
        }
        return mAdapter;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorZmText26));
        tvReplyCount = findViewById(R.id.tv_messages_reply_count);
        // The reply row is a fixed part of the layout outside the list, so it needs its own click.
        findViewById(R.id.ll_messages_reply).setOnClickListener(v ->
                ARouter.getInstance().build("/activity/reply.messages.activity").navigation());
        // Relies on getAdapter having already created mAdapter before initView runs.
        mAdapter.setListener(entity -> {
            // Entries without a user are ignored, since there is no id to open a conversation
            // with.
            if (entity.getUser() != null) {
                ARouter.getInstance().build("/activity/kpj.messages.activity")
                        .withString("id", entity.getUser().getId())
                        .withString("nick_name", entity.getUser().getNickname())
                        .navigation();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the replies, the unread count has to follow what was read there.
        ApiRepository.getInstance().getMessageCommentsSummary()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastObserver<BaseEntity<MessageCommentsSummaryEntity>>() {
                    @Override
                    public void _onNext(BaseEntity<MessageCommentsSummaryEntity> entity) {
                        MessageCommentsSummaryEntity summary = ResponseUtil.getResponseResult(entity);
                        // A null summary counts as 0, which hides the badge; a count of 3 shows
                        // "3".
                        int count = summary == null ? 0 : summary.getUnviewedCount();
                        tvReplyCount.setText(String.valueOf(count));
                        tvReplyCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    public void loadData(int pageIndex) {
        // The list counts pages from 0 while the request starts at 1: index 0 asks for page 1,
        // index 1 for page 2, and any index below 1 falls back to page 1.
        int page = pageIndex > 0 ? pageIndex + 1 : 1;
        ApiRepository.getInstance().getMessageList(page, mDefaultPageSize)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastObserver<BaseEntity<MessageListEntity>>(getIHttpRequestControl()) {
                    @Override
                    public void _onNext(BaseEntity<MessageListEntity> result) {
                        MessageListEntity entity = ResponseUtil.getResponseResult(result);
                        // A missing result or list is passed on as an empty page. hasNext counts
                        // as false when the result is missing, so paging stops.
                        FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl(),
                                entity == null || entity.getList() == null ? new ArrayList() : entity.getList(),
                                entity != null && entity.getHasNext(), null);
                    }
                });
    }
}
