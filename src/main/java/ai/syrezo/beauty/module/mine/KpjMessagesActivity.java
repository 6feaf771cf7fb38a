/*
 * Lists the messages exchanged with one user in a refreshable, paged list. beforeInitView injects
 * the user id and nickname through ARouter. setTitleBar keeps the bar so initView can replace the
 * title with the nickname. loadData turns the base class's page index into a 1-based page number
 * for getMessageList. Each response goes to the library's request-success handler together with
 * whether more pages exist, and getAdapter supplies the single adapter that the list uses.
 */
package ai.syrezo.beauty.module.mine;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.adapter.KpjMessagesAdapter;
import ai.syrezo.beauty.entity.MessageEntity;
import ai.syrezo.beauty.entity.MessageListEntity;
import ai.syrezo.beauty.retrofit.repository.ApiRepository;
import ai.syrezo.beauty.util.ResponseUtil;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aries.library.fast.FastManager;
import com.aries.library.fast.entity.BaseEntity;
import com.aries.library.fast.module.activity.FastRefreshLoadActivity;
import com.aries.library.fast.retrofit.FastObserver;
import com.aries.library.fast.util.SizeUtil;
import com.aries.library.fast.util.ToastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;

/**
 * Describe：消息界面
 */
@Route(path = "/activity/kpj.messages.activity")
public class KpjMessagesActivity extends FastRefreshLoadActivity {

    @Autowired(name = "id")
    public String toUserId;

    @Autowired(name = "nick_name")
    public String nickName;

    /**
     * initView uses this bar to show the nickname; the null check there covers the case where
     * setTitleBar has not stored it.
     */
    private TitleBarView myTitleBar;

    /**
     * Created lazily in getAdapter and then reused; initRecyclerView and onStart call it directly,
     * so getAdapter must run before them.
     */
    private BaseQuickAdapter mAdapter;


    private void getMessageList(int pageNum) {
        // Without a user id no request is made: the error layout shows, and any running refresh is
        // stopped so the pull indicator stops spinning.
        if (TextUtils.isEmpty(toUserId)) {
            ToastUtil.show("请求参数为空～");
            if (null != mStatusManager) {
                mStatusManager.showErrorLayout();
            }
            if (null != mRefreshLayout) {
                mRefreshLayout.finishRefresh();
            }
            return;
        }
        // Asks for one page of mDefaultPageSize items; the subscription ends when the activity is
        // destroyed.
        ApiRepository.getInstance()
                .getMessageUserList(toUserId,pageNum,mDefaultPageSize)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastObserver<BaseEntity<MessageListEntity>>(getIHttpRequestControl()) {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        // Only while no message is listed; a refresh or a later page keeps the list in view.
                        if (null != mStatusManager && mAdapter.getData().isEmpty()) {
                            mStatusManager.showLoadingLayout();
                        }
                    }

                    @Override
                    public void _onError(Throwable e) {
                        super._onError(e);
                        // A later page fails through the list's load-more; the loaded pages stay.
                        if (null != mStatusManager && pageNum == 1) {
                            mStatusManager.showErrorLayout();
                        }
                        // The refresh is stopped on every error, whichever page failed.
                        if (null != mRefreshLayout) {
                            mRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void _onNext(BaseEntity<MessageListEntity> listBaseEntity) {
                        // A null result or list becomes an empty list with hasNext false, so
                        // paging ends instead of asking for more.
                        MessageListEntity entity = ResponseUtil.getResponseResult(listBaseEntity);
                        FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(KpjMessagesActivity.this.getIHttpRequestControl()
                                , entity == null || entity.getList() == null ? new ArrayList() : entity.getList()
                                , entity == null ? false : entity.getHasNext()
                                , null);
                    }
                });

    }


    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorZmText26));
        mRecyclerView.setLayoutManager(layoutManager);
        // Item animation is off and the adapter's load animation is closed, so appended pages
        // appear without animation.
        mRecyclerView.setItemAnimator(null);
        mAdapter.closeLoadAnimation();
        ((KpjMessagesAdapter) mAdapter).setListener(new KpjMessagesAdapter.Listener() {
            @Override
            public void onClickMessageItem(MessageEntity messageEntity) {
                //点击回话列表条目
            }

        });
    }

    @Override
    public void beforeInitView(Bundle savedInstanceState) {
        super.beforeInitView(savedInstanceState);
        // Injection runs before initView, so nickName is set by the time the title is updated.
        ARouter.getInstance().inject(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_kpj_messages;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new KpjMessagesAdapter();
        }
        return mAdapter;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        this.myTitleBar = titleBar;
        titleBar
                .setTitleMainText(R.string.message_kpj_activity_title)
                .setLeftTextDrawable(R.drawable.ic_back_black)
                .setLeftTextDrawableWidth(SizeUtil.dp2px(25))
                .setLeftTextDrawableHeight(SizeUtil.dp2px(25));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initRecyclerView();

        // Keeps the string-resource title when no nickname was passed.
        if (!TextUtils.isEmpty(nickName) && null!=myTitleBar){
            myTitleBar.setTitleMainText(nickName);
        }
    }


    @Override
    public void loadData(int pageNum) {
        // Turns the base class's index into the server's page number: 0 or less starts at page 1,
        // and a positive index goes up by one, so index 1 requests page 2.
        if (pageNum > 0) {
            pageNum++;
        } else {
            //第一次请求从第1页开始
            pageNum = 1;
        }
        getMessageList(pageNum);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
