/*
 * Shows a paged list of reply messages fetched from ApiRepository and opens one when it is tapped.
 * The refresh-load base class calls loadData with a page index, which becomes a request in
 * getMessageList. Each result is passed to the shared HTTP request control together with a
 * has-next flag, which decides whether the list keeps paging. Taps reach openMessage through the
 * adapter's listener. For a message not yet viewed, openMessage reports the view and marks the
 * message in place, then routes to its action through ARouter. Every request is bound to the
 * DESTROY event, so its callbacks stop once the activity is destroyed.
 */
package ai.syrezo.beauty.module.mine;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.adapter.ReplyMessagesAdapter;
import ai.syrezo.beauty.constant.HttpBusinessCode;
import ai.syrezo.beauty.entity.MessageCommentEntity;
import ai.syrezo.beauty.entity.MessageCommentListEntity;
import ai.syrezo.beauty.entity.MessageViewEntity;
import ai.syrezo.beauty.retrofit.repository.ApiRepository;
import ai.syrezo.beauty.util.ResponseUtil;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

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
 * ai.syrezo.beauty.module.mine.ReplyMessagesActivity
 * </p>
 * 回复列表
 **/

@Route(path = "/activity/reply.messages.activity")
public class ReplyMessagesActivity extends FastRefreshLoadActivity {

    /**
     * Created lazily in getAdapter. initRecyclerView dereferences and casts it, so getAdapter must
     * have run before initView.
     */
    private BaseQuickAdapter mAdapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_reply_messages;
    }

    @Override
    public void initView(Bundle savedInstanceState) {


        initRecyclerView();

    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText(R.string.message_label_reply)
                .setLeftTextDrawable(R.drawable.ic_back_black)
                .setLeftTextDrawableWidth(SizeUtil.dp2px(25))
                .setLeftTextDrawableHeight(SizeUtil.dp2px(25));
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new ReplyMessagesAdapter();
        }
        return mAdapter;
    }

    @Override
    public void loadData(int pageIndex) {
        // Turns the base index into the server's page number: 0 gives 1, 1 gives 2 and 2 gives 3,
        // and any negative index falls back to 1.
        int messagePage = pageIndex > 0 ? pageIndex + 1 : 1;
        getMessageList(messagePage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void getMessageList(int page) {
        // Page size comes from the base class's mDefaultPageSize, so it must match the size the
        // base class uses to detect the last page.
        ApiRepository.getInstance().getMessageCommentsList(page, mDefaultPageSize)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastObserver<BaseEntity<MessageCommentListEntity>>(this.getIHttpRequestControl()) {
                    @Override
                    public void _onError(Throwable error) {
                        super._onError(error);

                        // A later page fails through the list's load-more; the loaded pages stay.
                        if (mStatusManager != null && page == 1) {
                            mStatusManager.showErrorLayout();
                        }

                        // Ends the pull-to-refresh indicator on failure as well, so it does not
                        // keep spinning after an error.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();

                        if (mStatusManager != null && mAdapter.getData().isEmpty()) {
                            // The loading layout is shown only while no message is listed; a
                            // refresh or a later page keeps the list in view.
                            mStatusManager.showLoadingLayout();
                        }
                    }

                    @Override
                    public void _onNext(BaseEntity<MessageCommentListEntity> result) {
                        // A null entity or list becomes an empty list with hasNext false, so a
                        // malformed response ends paging instead of throwing.
                        MessageCommentListEntity entity = ResponseUtil.getResponseResult(result);
                        FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(
                                ReplyMessagesActivity.this.getIHttpRequestControl(),
                                entity != null && entity.getList() != null ? entity.getList() : new ArrayList(),
                                entity != null && entity.getHasNext(),
                                null);

                    }
                });
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);

        mRecyclerView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorZmText26));
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemAnimator(null);
        // The cast below requires getAdapter to return a ReplyMessagesAdapter, which it always
        // does here.
        mAdapter.closeLoadAnimation();


        ((ReplyMessagesAdapter) mAdapter).setListener(new ReplyMessagesAdapter.Listener() {
            @Override
            public void onClickMessageItem(MessageCommentEntity entity) {
                openMessage(entity);
            }
        });
    }


    /**
     * A null message is ignored. Navigation does not wait for the view request: it starts right
     * away, while the viewed flag changes only later, when the server answers.
     */
    void openMessage(MessageCommentEntity messageComment) {
        if (messageComment == null) {
            return;
        }

        // Any value other than 1 counts as unviewed, so the request is sent again on each tap
        // until it succeeds.
        if (messageComment.getViewed() != 1) {
            ApiRepository.getInstance().getMessageView(messageComment.getId())
                    .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new FastObserver<BaseEntity<MessageViewEntity>>() {
                        @Override
                        public void _onNext(BaseEntity<MessageViewEntity> result) {
                            if (result != null) {
                                // Only a CODE_20000 reply marks the message viewed; on any other
                                // code the item keeps its unviewed state.
                                if (result.getCode() == HttpBusinessCode.CODE_20000.code) {
                                    messageComment.setViewed(1);
                                    // 通知数据下
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
        }

        // A message without an action string is only marked viewed and opens nothing.
        if (!TextUtils.isEmpty(messageComment.getAction())) {
            ARouter.getInstance().build(Uri.parse(messageComment.getAction()))
                    .navigation();
        }

    }


}
