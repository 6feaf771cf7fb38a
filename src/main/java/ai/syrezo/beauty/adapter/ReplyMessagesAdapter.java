/*
 * Binds rows that report replies to, or likes of, the user's comments. A row shows who acted, the
 * time, the action, any reply text, the quoted comment and an unread dot. A tap on a row passes
 * its entity to an optional listener, which can handle the read state.
 */
package ai.syrezo.beauty.adapter;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.entity.MessageCommentEntity;

import android.text.TextUtils;
import android.text.format.DateFormat;

import com.aries.library.fast.manager.GlideManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Replies to and likes of the user's comments: who, what they wrote, the comment it was about,
 * and a dot while the message is unread (viewed != 1).
 */
public class ReplyMessagesAdapter extends BaseQuickAdapter<MessageCommentEntity, BaseViewHolder> {

    public interface Listener {
        void onClickMessageItem(MessageCommentEntity entity);
    }

    private Listener listener;

    public ReplyMessagesAdapter() {
        super(R.layout.item_reply_message);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageCommentEntity item) {
        // When the entity has no user, the nickname and avatar views are not set for this row.
        if (item.getUser() != null) {
            helper.setText(R.id.tv_reply_msg_nick, item.getUser().getNickname());
            GlideManager.loadCircleImg(item.getUser().getAvatar(), helper.getView(R.id.iv_reply_msg_avatar));
        }
        // Only the exact type "like" counts as a like; null or any other value is shown as a
        // reply.
        boolean like = "like".equals(item.getType());
        // createTime is read as epoch milliseconds and shown as month-day and a 24-hour time.
        helper.setText(R.id.tv_reply_msg_time, DateFormat.format("MM-dd HH:mm", item.getCreateTime()))
                .setText(R.id.tv_reply_msg_action, mContext.getString(like ? R.string.message_action_like : R.string.message_action_reply))
                .setText(R.id.tv_reply_msg_content, item.getContent())
                .setGone(R.id.tv_reply_msg_content, !like && !TextUtils.isEmpty(item.getContent()))
                .setText(R.id.tv_reply_msg_quote, mContext.getString(R.string.message_label_my_comment, item.getReplyContent()))
                .setGone(R.id.v_reply_msg_unread, item.getViewed() != 1);
        // Set on every bind so that a recycled row reports the entity it currently shows.
        helper.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickMessageItem(item);
            }
        });
    }
}
