/*
 * Binds one sub-reply row of a topic: the author's nickname and round avatar, an optional arrow
 * with the nickname of the user being replied to, then the content and its time text. The helper
 * methods look views up under the row's container view and set text or make views visible.
 */
package ai.syrezo.beauty.adapter;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.entity.TopicReplyItemEntity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.aries.library.fast.manager.GlideManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TopicSubReplyItemAdapter extends BaseQuickAdapter<TopicReplyItemEntity, BaseViewHolder> {

    public TopicSubReplyItemAdapter() {
        super(R.layout.item_topic_sub_reply_2);
        // Turns off the adapter's item entrance animation, so sub-reply rows appear without
        // animating in.
        closeLoadAnimation();
    }

    @Override
    protected void convert(final BaseViewHolder helper, TopicReplyItemEntity item) {
        // Most lookups below start from this container rather than from the holder.
        View subReplyItemView = helper.getView(R.id.rl_topic_sub_reply_item_view);

        // With no user, the nickname and avatar are left unchanged, so a recycled row keeps the
        // previous reply's author.
        if (item.getUser() != null) {
            setTextToTextView(R.id.tv_reply_user_nick, subReplyItemView, item.getUser().getNickname());
            GlideManager.loadCircleImg(item.getUser().getAvatar(), subReplyItemView.findViewById(R.id.iv_reply_user_avatar));
        }

        // The arrow and the target nickname show only on a reply to someone; a reused row hides them.
        if (item.getReplyToUser() != null) {
            setViewVisi(R.id.iv_reply_arrow, subReplyItemView);
            setTextToTextViewVisi(R.id.tv_to_reply_user_nick, subReplyItemView, item.getReplyToUser().getNickname());
        } else {
            subReplyItemView.findViewById(R.id.iv_reply_arrow).setVisibility(View.GONE);
            subReplyItemView.findViewById(R.id.tv_to_reply_user_nick).setVisibility(View.GONE);
        }

        // Content and time are set on every bind, even when they are null.
        setTextToTextView(R.id.tv_reply_content, subReplyItemView, item.getContent());
        setTextToTextView(R.id.tv_reply_time_str, subReplyItemView, item.getCreateTimeStr());

        if (item.getUser() != null) {
            helper.setText(R.id.tv_reply_user_nick, item.getUser().getNickname());
            GlideManager.loadCircleImg(item.getUser().getAvatar(), helper.getView(R.id.iv_reply_user_avatar));
        }
    }

    /**
     * Finds the TextView under rootView and sets its text; visibility is left as it is.
     */
    public void setTextToTextView(@IdRes int resViewId, View rootView, String displayTxt) {
        TextView tv = rootView.findViewById(resViewId);
        tv.setText(displayTxt);
    }

    /**
     * Sets the text and also makes the view VISIBLE, undoing a GONE set on an earlier bind.
     */
    public void setTextToTextViewVisi(@IdRes int resViewId, View rootView, String displayTxt) {
        TextView tv = rootView.findViewById(resViewId);
        tv.setText(displayTxt);
        tv.setVisibility(View.VISIBLE);
    }

    public void setViewVisi(@IdRes int resViewId, View rootView) {
        View view = rootView.findViewById(resViewId);
        view.setVisibility(View.VISIBLE);
    }

    public void setReplyItemListener(final TopicReplyItemListener listener) {

    }

    public interface TopicReplyItemListener {
        void onLikeClick(boolean islike, TopicReplyItemEntity item);
        void onClickViewAllComment(TopicReplyItemEntity item);
    }
}
