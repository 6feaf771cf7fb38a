/*
 * Shows one topic reply as a list header. The caller passes an entity to refreshMessages, which
 * stores it and fills the inflated layout with the author, content, time, like state, type badge
 * and sub-reply count. Like clicks are not applied here: they go to the registered Listener along
 * with the requested new state. The like row is redrawn only when updateLikeView runs again after
 * the entity changes. The stored entity is the state that the update methods read, so no reply
 * data is drawn until refreshMessages has run once.
 */
package ai.syrezo.beauty.module.solution.view;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.entity.TopicReplyItemEntity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.aries.library.fast.manager.GlideManager;

public class TopicCommentListHeaderView extends LinearLayout {

    /**
     * Holds the inflated layout, and every view lookup below goes through it; it is set in the
     * constructor before onViewInflated runs.
     */
    View rootView;

    /**
     * The reply currently shown; it is null until refreshMessages runs, and initTopicReplyInfo and
     * updateLikeView return early while it is null.
     */
    private TopicReplyItemEntity replyItemEntity = null;
    /**
     * Read at click time rather than when the click handler is attached, so a listener set after
     * refreshMessages still receives like clicks.
     */
    Listener listener;


    public interface Listener {
        void onLikeClick(boolean liked, TopicReplyItemEntity replyEntity);
        void onClickMessageReply();
    }

    public TopicCommentListHeaderView(Context context) {
        this(context, null);
    }

    public TopicCommentListHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicCommentListHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as the parent attaches the layout's children directly to this
        // LinearLayout.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_topic_comment_header, this);
        onViewInflated(rootView);
    }
    /** Override this method to do initialization with {@link #rootView} */
    void onViewInflated(View rootView) {

    }

    public String getString(@StringRes int id) {
        return getResources().getString(id);
    }

    private void setImageResourceToImageView(@IdRes int id, @DrawableRes int resId) {
        ImageView view = rootView.findViewById(id);
        view.setImageResource(resId);
    }

    private void setTextToTextView(@IdRes int id, String text) {
        TextView view = rootView.findViewById(id);
        view.setText(text);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    private void initTopicReplyInfo() {
        if(replyItemEntity == null) {
            return;
        }
        // Without a user, the nickname and avatar keep whatever they showed before, for example
        // from a previous refresh.
        if (replyItemEntity.getUser() != null) {
            setTextToTextView(R.id.tv_reply_user_nick, replyItemEntity.getUser().getNickname());
            ImageView avatar = rootView.findViewById(R.id.iv_reply_user_avatar);
            GlideManager.loadCircleImg(replyItemEntity.getUser().getAvatar(), avatar);
        }
        setTextToTextView(R.id.tv_reply_content, replyItemEntity.getContent());
        setTextToTextView(R.id.tv_reply_time_str, replyItemEntity.getCreateTimeStr());
        updateLikeView();

        ImageView iconReplyType = rootView.findViewById(R.id.iv_reply_type_icon);
        // Type 1 and type 2 each get their own badge image; any other value hides the badge with
        // GONE, so no space is kept for it.
        if(replyItemEntity.getType() == 1) {
            iconReplyType.setVisibility(View.VISIBLE);
            iconReplyType.setImageResource(R.drawable.ic_topic_zhuanye);
        } else if(replyItemEntity.getType() == 2) {
            iconReplyType.setVisibility(View.VISIBLE);
            iconReplyType.setImageResource(R.drawable.ic_topic_youzhi);
        } else {
            iconReplyType.setVisibility(View.GONE);
        }

        View viewLike = rootView.findViewById(R.id.ll_reply_liked_view);
        if (viewLike != null) {
            // The handler is replaced on each refresh and passes the opposite of the current liked
            // flag, for example false when already liked, so the listener gets the state the user
            // asks for.
            viewLike.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onLikeClick(!replyItemEntity.getLiked(), replyItemEntity);
                }
            });
        }
        // A missing sub-reply block counts as zero, which makes updateReplyCountTextView show its
        // fixed label.
        int subReplyCount = replyItemEntity.getSubReply() != null ?
                replyItemEntity.getSubReply().getTotal() : 0;
        updateReplyCountTextView(subReplyCount);
    }

    public void refreshMessages(TopicReplyItemEntity replyItemEntity) {
        this.replyItemEntity = replyItemEntity;
        initTopicReplyInfo();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void updateLikeView() {
        if(replyItemEntity == null || rootView == null) {
            return;
        }
        TextView likedTextView = rootView.findViewById(R.id.tv_reply_liked_count);
        // The like count is appended after a fixed label, so 12 likes shows the label followed by
        // ·12.
        likedTextView.setText(String.format("有用·%d", replyItemEntity.getLikedCount()));
        // The icon and the text colour are both set in each branch, so a liked icon never stays
        // next to an unliked colour or the other way round.
        if (replyItemEntity.getLiked()) {
            setImageResourceToImageView(R.id.iv_reply_liked, R.drawable.ic_liked_select);
            likedTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorZmText14));
        } else {
            setImageResourceToImageView(R.id.iv_reply_liked, R.drawable.ic_liked_unselect);
            likedTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorZmText3));
        }
    }

    public void updateReplyCountTextView(int replyCount) {
        // The count is first put into the string resource's format. For zero or a negative count
        // that text is then replaced by a fixed label, so 0 shows the label while 3 shows the
        // formatted resource with 3.
        String replyCountText = String.format(getString(R.string.label_reply_comment_count_2), replyCount);
        if(replyCount <= 0) {
            replyCountText = "全部回复";
        }
        TextView textView = rootView.findViewById(R.id.tv_topic_sub_reply_count_text);
        textView.setText(replyCountText);
    }
}
