/*
 * Loads a part's solution by partType, then fills the title, the product and project rows, and the
 * topic title; once the topic id is known it loads the topic's replies. Likes on products,
 * projects and replies go to the server after a login check, and the server's liked state and
 * count overwrite the local item before the views refresh. Tapping a reply makes it the target of
 * the next sent reply; sending posts to the topic or that reply and reloads the topic's list. A
 * panel shows one reply's sub replies under a header for that reply.
 */
package ai.syrezo.beauty.module.solution;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.adapter.SolutionTopicReplyAdapter;
import ai.syrezo.beauty.adapter.TopicSubReplyItemAdapter;
import ai.syrezo.beauty.entity.SkinSolutionEntity;
import ai.syrezo.beauty.entity.SoluProductEntity;
import ai.syrezo.beauty.entity.SolutionTopicReplyEntity;
import ai.syrezo.beauty.entity.TopicReplyItemEntity;
import ai.syrezo.beauty.helper.AliComAuthHelper;
import ai.syrezo.beauty.module.solution.entity.SoluProductEntityV;
import ai.syrezo.beauty.module.solution.view.TopicCommentListHeaderView;
import ai.syrezo.beauty.retrofit.repository.ApiRepository;
import ai.syrezo.beauty.util.KeySpManager;
import ai.syrezo.beauty.util.PubFuncUtil;
import ai.syrezo.beauty.util.ResponseUtil;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aries.library.fast.entity.BaseEntity;
import com.aries.library.fast.manager.GlideManager;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.retrofit.FastObserver;
import com.aries.library.fast.util.SizeUtil;
import com.aries.library.fast.util.ToastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The solution of one skin part: products and projects to "种草" (like), and the part's topic with
 * its replies. A tap on a reply answers it; "共N条回复" opens all its sub replies.
 */
@Route(path = "/skin/solution")
public class SkinSolutionActivity extends FastTitleActivity {
    @BindView(R.id.ll_solution_products)
    LinearLayout llProducts;
    @BindView(R.id.ll_solution_projects)
    LinearLayout llProjects;
    @BindView(R.id.tv_solution_topic_title)
    TextView tvTopicTitle;
    @BindView(R.id.rv_solution_topic_replies)
    RecyclerView rvReplies;
    @BindView(R.id.ll_sub_reply_panel)
    LinearLayout llSubReplyPanel;
    @BindView(R.id.rv_sub_replies)
    RecyclerView rvSubReplies;
    @BindView(R.id.et_solution_reply)
    EditText etReply;

    /**
     * Filled from intent extras by the ARouter inject in beforeInitView.
     */
    @Autowired(name = "reportId")
    public String reportId;
    @Autowired(name = "partType")
    public String partType;
    @Autowired(name = "tab_index")
    int tabIndex;

    /**
     * Kept so the title can be set when the solution arrives.
     */
    private TitleBarView mTitleBar;
    /**
     * Null until a solution with a topic loads; sending is blocked while null.
     */
    private String topicId;
    private SolutionTopicReplyAdapter replyAdapter;
    private TopicSubReplyItemAdapter subReplyAdapter;
    private TopicCommentListHeaderView subReplyHeader;
    /**
     * The reply being answered; null answers the topic.
     */
    private TopicReplyItemEntity replyTo;

    @Override
    public void beforeInitView(Bundle savedInstanceState) {
        super.beforeInitView(savedInstanceState);
        // Fills reportId, partType and tabIndex from the intent; loadSolution depends on partType.
        ARouter.getInstance().inject(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_skin_solution;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        mTitleBar = titleBar;
        titleBar.setLeftTextDrawable(R.drawable.ic_back_black)
                .setLeftTextDrawableWidth(SizeUtil.dp2px(25))
                .setLeftTextDrawableHeight(SizeUtil.dp2px(25));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        replyAdapter = new SolutionTopicReplyAdapter();
        // Likes and "view all" from the main list go through the shared likeReply and
        // showSubReplies.
        replyAdapter.setReplyItemListener(new SolutionTopicReplyAdapter.TopicReplyItemListener() {
            @Override
            public void onLikeClick(boolean like, TopicReplyItemEntity item) {
                likeReply(like, item);
            }

            @Override
            public void onClickViewAllComment(TopicReplyItemEntity item) {
                showSubReplies(item);
            }
        });
        // A tap on a main reply only sets the reply target and hint; nothing is sent until the
        // send button.
        replyAdapter.setOnItemClickListener((adapter, view, position) -> setReplyTo(replyAdapter.getItem(position)));
        rvReplies.setLayoutManager(new LinearLayoutManager(this));
        rvReplies.setNestedScrollingEnabled(false);
        rvReplies.setAdapter(replyAdapter);

        // The header shows the opened reply above its sub replies; its like uses the same
        // likeReply path, and its message button does nothing.
        subReplyHeader = new TopicCommentListHeaderView(this);
        subReplyHeader.setListener(new TopicCommentListHeaderView.Listener() {
            @Override
            public void onLikeClick(boolean liked, TopicReplyItemEntity replyEntity) {
                likeReply(liked, replyEntity);
            }

            @Override
            public void onClickMessageReply() {
            }
        });
        subReplyAdapter = new TopicSubReplyItemAdapter();
        // Added once here; showSubReplies refreshes its content for each opened reply.
        subReplyAdapter.addHeaderView(subReplyHeader);
        rvSubReplies.setLayoutManager(new LinearLayoutManager(this));
        rvSubReplies.setAdapter(subReplyAdapter);

        loadSolution();
    }

    private void loadSolution() {
        // bindUntilEvent(DESTROY) drops the response if the screen is destroyed first.
        ApiRepository.getInstance().getSkinSolutionFind(partType).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastObserver<BaseEntity<SkinSolutionEntity>>() {
                    @Override
                    public void _onNext(BaseEntity<SkinSolutionEntity> entity) {
                        SkinSolutionEntity solution = ResponseUtil.getResponseResult(entity);
                        // A null result leaves the screen as it is.
                        if (solution == null) {
                            return;
                        }
                        mTitleBar.setTitleMainText(getString(R.string.title_skin_solution, solution.getPartName()));
                        showProducts(llProducts, solution.getProducts(), false);
                        showProducts(llProjects, solution.getProjects(), true);
                        // Without a topic no replies load and sending stays blocked.
                        if (solution.getTopic() != null) {
                            topicId = solution.getTopic().getId();
                            tvTopicTitle.setText(solution.getTopic().getTitle());
                            // Replies load only here, after topicId is set, since the request
                            // needs it.
                            loadReplies(null);
                        }
                    }
                });
    }

    private void showProducts(LinearLayout container, List<SoluProductEntityV> products, boolean isProject) {
        // Cleared first so a repeat call replaces rows instead of adding to them.
        container.removeAllViews();
        if (products == null) {
            return;
        }
        for (SoluProductEntityV product : products) {
            View row = View.inflate(this, R.layout.item_solution_product, null);
            GlideManager.loadRoundImg(product.getImageUrl(), row.findViewById(R.id.iv_solution_product_image), 8);
            ((TextView) row.findViewById(R.id.tv_solution_product_name)).setText(product.getName());
            // The product keeps its row so refreshZhongcaoUI can redraw the like state after later
            // server answers.
            product.setMySolutionProductView(row);
            PubFuncUtil.refreshZhongcaoUI(product);
            // Each row's listener captures its own product and the list's isProject flag.
            row.findViewById(R.id.ll_zhongcao).setOnClickListener(v -> likeProduct(product, isProject));
            container.addView(row);
        }
    }

    /**
     * Projects can only be liked, so a tap on a liked project does nothing.
     */
    private void likeProduct(SoluProductEntityV product, boolean isProject) {
        if (!checkLogin() || (isProject && product.getLiked())) {
            return;
        }
        ApiRepository api = ApiRepository.getInstance();
        // Products toggle: a liked product gets the unlike call, an unliked one the like call.
        Observable<BaseEntity<SoluProductEntity>> call = isProject ? api.solutionProjectLike(product.getId())
                : product.getLiked() ? api.solutionProductUnlike(product.getId()) : api.solutionProductLike(product.getId());
        call.compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new FastObserver<BaseEntity<SoluProductEntity>>() {
            @Override
            public void _onNext(BaseEntity<SoluProductEntity> entity) {
                SoluProductEntity result = ResponseUtil.getResponseResult(entity);
                if (result != null) {
                    // Server values replace the local state rather than flipping it, so the count
                    // matches the server.
                    product.setLiked(result.getLiked());
                    product.setLikedCount(result.getLikedCount());
                    PubFuncUtil.refreshZhongcaoUI(product);
                }
            }
        });
    }

    /**
     * Loads the topic's replies, or with a parent the parent's sub replies into the panel.
     */
    private void loadReplies(TopicReplyItemEntity parent) {
        Map<String, Object> params = new HashMap<>();
        params.put("topicId", topicId);
        if (parent != null) {
            params.put("replyId", parent.getId());
        }
        // Only the first page of up to 100 replies is requested.
        params.put("page", 1);
        params.put("pageSize", 100);
        ApiRepository.getInstance().getSolutionTopicReplyList(params).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastObserver<BaseEntity<SolutionTopicReplyEntity>>() {
                    @Override
                    public void _onNext(BaseEntity<SolutionTopicReplyEntity> entity) {
                        SolutionTopicReplyEntity replies = ResponseUtil.getResponseResult(entity);
                        if (replies != null) {
                            (parent == null ? replyAdapter : subReplyAdapter).setNewData(replies.getList());
                        }
                    }
                });
    }

    private void showSubReplies(TopicReplyItemEntity item) {
        subReplyHeader.refreshMessages(item);
        // Clears the previous reply's sub replies so they do not show while the new ones load.
        subReplyAdapter.setNewData(null);
        llSubReplyPanel.setVisibility(View.VISIBLE);
        loadReplies(item);
    }

    private void likeReply(boolean like, TopicReplyItemEntity item) {
        if (!checkLogin()) {
            return;
        }
        ApiRepository api = ApiRepository.getInstance();
        // The like flag is the new state asked for: true sends like, false unlike.
        Observable<BaseEntity<TopicReplyItemEntity>> call = like ? api.solutionTopicReplyLike(item.getId())
                : api.solutionTopicReplyUnlike(item.getId());
        call.compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new FastObserver<BaseEntity<TopicReplyItemEntity>>() {
            @Override
            public void _onNext(BaseEntity<TopicReplyItemEntity> entity) {
                TopicReplyItemEntity result = ResponseUtil.getResponseResult(entity);
                if (result != null) {
                    item.setLiked(result.getLiked());
                    item.setLikedCount(result.getLikedCount());
                    // The item is updated in place, so both the main list and the panel header
                    // redraw from it.
                    replyAdapter.notifyDataSetChanged();
                    subReplyHeader.updateLikeView();
                }
            }
        });
    }

    private void setReplyTo(TopicReplyItemEntity item) {
        replyTo = item;
        // Without a user the hint falls back to the plain topic hint; otherwise it names the
        // reply's author.
        etReply.setHint(item.getUser() == null ? getString(R.string.hint_solution_reply)
                : getString(R.string.hint_solution_reply_to, item.getUser().getNickname()));
    }

    @OnClick(R.id.tv_solution_reply_send)
    void onClickSend() {
        String content = etReply.getText().toString().trim();
        // Content is trimmed first, so text of only spaces counts as empty.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show("回复内容不能为空~");
            return;
        }
        // Checked after the content, so an empty reply shows the toast even when logged out.
        if (!checkLogin() || topicId == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("topicId", topicId);
        params.put("content", content);
        // With a target the reply is posted under it; without one it answers the topic.
        if (replyTo != null) {
            params.put("replyId", replyTo.getId());
        }
        ApiRepository.getInstance().addSolutionTopicReply(params).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastObserver<BaseEntity<TopicReplyItemEntity>>() {
                    @Override
                    public void _onNext(BaseEntity<TopicReplyItemEntity> entity) {
                        // On success the input, target and hint reset to the topic, and only the
                        // main reply list reloads.
                        if (ResponseUtil.getResponseResult(entity) != null) {
                            etReply.setText("");
                            replyTo = null;
                            etReply.setHint(R.string.hint_solution_reply);
                            loadReplies(null);
                        }
                    }
                });
    }

    @OnClick(R.id.tv_sub_reply_close)
    void onClickCloseSubReplies() {
        // Only hides the panel; its contents stay until showSubReplies clears them for the next
        // reply.
        llSubReplyPanel.setVisibility(View.GONE);
    }

    private boolean checkLogin() {
        if (!KeySpManager.getInstance().isLogin()) {
            // Starts the login flow and returns false, so the caller returns without acting.
            AliComAuthHelper.getInstance().getLoginToken(this, 0);
            return false;
        }
        return true;
    }
}
