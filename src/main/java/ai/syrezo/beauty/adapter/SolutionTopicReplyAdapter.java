/*
 * Binds one topic reply per row. A row shows the author's nick and circular avatar, the content,
 * the time, a like label and icon, a badge for reply types 1 and 2, and up to two inline sub
 * replies inflated into a container. Tapping the like area or the reply count link calls the
 * TopicReplyItemListener set through setReplyItemListener. The adapter only reports the tap and
 * changes no data, so the caller must update the item and rebind it to show a new like state.
 * convert binds the main reply first, then showTopicSubReplyListIfHas rebuilds the sub list.
 */
package ai.syrezo.beauty.adapter;

import ai.syrezo.beauty.App;
import ai.syrezo.beauty.R;
import ai.syrezo.beauty.entity.TopicReplyItemEntity;
import ai.syrezo.beauty.entity.TopicSubReplyListEntity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;

import com.aries.library.fast.manager.GlideManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SolutionTopicReplyAdapter extends BaseQuickAdapter<TopicReplyItemEntity, BaseViewHolder> {

    TopicReplyItemListener listener;

    public SolutionTopicReplyAdapter() {
        super(R.layout.item_solution_topic_reply);
        closeLoadAnimation();
    }

    public interface TopicReplyItemListener {
        void onLikeClick(boolean like, TopicReplyItemEntity item);

        void onClickViewAllComment(TopicReplyItemEntity item);
    }

    /**
     * These helpers look views up inside the given view, not the holder, so they work on freshly
     * inflated sub reply views. Each expects the id to exist in that view.
     */
    public void setTextToTextView(@IdRes int resId, View view, String text) {
        TextView tv = view.findViewById(resId);
        tv.setText(text);
    }

    public void setTextToTextViewVisi(@IdRes int resId, View view, String text) {
        TextView tv = view.findViewById(resId);
        tv.setText(text);
        tv.setVisibility(View.VISIBLE);
    }

    public void setViewVisi(@IdRes int resId, View view) {
        view.findViewById(resId).setVisibility(View.VISIBLE);
    }

    /**
     * Inflates a new sub reply view on each call with no parent, so the layout's root params are
     * dropped. Explicit MATCH_PARENT by WRAP_CONTENT params are supplied on addView instead. The
     * arrow and the target nick are made visible only when there is a reply-to user; otherwise
     * they keep the layout's defaults.
     */
    private void addOneTopicSubReplyInfo(BaseViewHolder helper, LinearLayout llTopicSubList, TopicReplyItemEntity subItem) {
        LayoutInflater inflater = LayoutInflater.from(App.getContext());
        View subReplyItem = inflater.inflate(R.layout.item_topic_sub_reply, null);
        if (subReplyItem == null) {
            return;
        }

        if (subItem.getUser() != null) {
            setTextToTextView(R.id.tv_reply_user_nick, subReplyItem, subItem.getUser().getNickname());
            ImageView ivUserAvatar = subReplyItem.findViewById(R.id.iv_reply_user_avatar);
            GlideManager.loadCircleImg(subItem.getUser().getAvatar(), ivUserAvatar);
        }

        if (subItem.getReplyToUser() != null) {
            setViewVisi(R.id.iv_reply_arrow, subReplyItem);
            setTextToTextViewVisi(R.id.tv_to_reply_user_nick, subReplyItem, subItem.getReplyToUser().getNickname());
        }
        setTextToTextView(R.id.tv_reply_content, subReplyItem, subItem.getContent());
        setTextToTextView(R.id.tv_reply_time_str, subReplyItem, subItem.getCreateTimeStr());
        llTopicSubList.addView(subReplyItem, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private void showTopicSubReplyListIfHas(BaseViewHolder helper, final TopicReplyItemEntity item) {
        LinearLayout llTopicSubList = helper.getView(R.id.ll_topic_sub_reply_list);
        if (llTopicSubList == null) {
            return;
        }
        // Clearing happens before any early return, so a recycled row never keeps another reply's
        // sub replies, divider or count link.
        llTopicSubList.removeAllViews();
        // setGone with false hides the view as GONE. The divider and the count link take no space
        // unless the more-than-two branch below shows them again.
        helper.setGone(R.id.v_sub_fengexian, false).setGone(R.id.tv_topic_sub_reply_count, false);
        if ((helper == null) || (item == null) || (item.getSubReply() == null)) {
            return;
        }

        TopicSubReplyListEntity subReply = item.getSubReply();
        List<TopicReplyItemEntity> list = subReply.getList();
        if ((list == null) || (list.size() <= 0)) {
            return;
        }

        // at most two sub replies are shown inline
        for (int i = 0; (i < list.size() && i < 2); i++) {
            addOneTopicSubReplyInfo(helper, llTopicSubList, list.get(i));
        }

        // The link appears only when there are more than two sub replies, and it shows subReply's
        // total rather than the list size. For example, five listed replies with a total of 12
        // show two rows and a count of 12, while exactly two listed replies show no link.
        if (2 < list.size()) {
            //show all comment
            LinearLayout llTopicSubReplyContainer = helper.getView(R.id.ll_topic_sub_reply_container);
            setViewVisi(R.id.v_sub_fengexian, llTopicSubReplyContainer);

            String subReplyCountFormat = App.getContext().getResources().getString(R.string.label_reply_comment_count);
            TextView tvCommentCountView = llTopicSubReplyContainer.findViewById(R.id.tv_topic_sub_reply_count);
            tvCommentCountView.setText(String.format(subReplyCountFormat, subReply.getTotal()));
            tvCommentCountView.setVisibility(View.VISIBLE);
            if (!tvCommentCountView.isClickable()) {
                tvCommentCountView.setClickable(true);
            }
            tvCommentCountView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onClickViewAllComment(item);
                }
            });
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicReplyItemEntity item) {
        // Without a user, the nick is cleared and a null source is passed for the avatar instead
        // of leaving the previous author's image untouched.
        if (item.getUser() != null) {
            helper.setText(R.id.tv_reply_user_nick, item.getUser().getNickname());
            ImageView ivUserAvatar = helper.getView(R.id.iv_reply_user_avatar);
            GlideManager.loadCircleImg(item.getUser().getAvatar(), ivUserAvatar);
        } else {
            helper.setText(R.id.tv_reply_user_nick, "");
            GlideManager.loadCircleImg(null, helper.getView(R.id.iv_reply_user_avatar));
        }

        helper.setText(R.id.tv_reply_content, item.getContent());
        helper.setText(R.id.tv_reply_time_str, item.getCreateTimeStr());

        TextView likeCountView = helper.getView(R.id.tv_reply_liked_count);
        // The label is a fixed prefix followed by the liked count, formatted with %d.
        likeCountView.setText(String.format("有用·%d", item.getLikedCount()));

        // The liked state picks both the icon and the label colour.
        if (item.getLiked()) {
            helper.setImageResource(R.id.iv_reply_liked, R.drawable.ic_liked_select);
            likeCountView.setTextColor(ContextCompat.getColor(App.getContext(), R.color.colorZmText14));
        } else {
            helper.setImageResource(R.id.iv_reply_liked, R.drawable.ic_liked_unselect);
            likeCountView.setTextColor(ContextCompat.getColor(App.getContext(), R.color.colorZmText3));
        }

        // reply types 1 and 2 show a badge icon, others hide it
        ImageView ivTypeIcon = helper.getView(R.id.iv_reply_type_icon);
        if (item.getType() == 1) {
            ivTypeIcon.setVisibility(View.VISIBLE);
            ivTypeIcon.setImageResource(R.drawable.ic_topic_zhuanye);
        } else if (item.getType() == 2) {
            ivTypeIcon.setVisibility(View.VISIBLE);
            ivTypeIcon.setImageResource(R.drawable.ic_topic_youzhi);
        } else {
            ivTypeIcon.setVisibility(View.GONE);
        }
        View llReplyLiked = helper.getView(R.id.ll_reply_liked_view);
        if (llReplyLiked != null) {
            // Passes the opposite of the current liked flag as the requested state; for example,
            // false becomes true. The item's liked flag is read at tap time.
            llReplyLiked.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onLikeClick(!item.getLiked(), item);
                }
            });
        }
        // Runs last, after the main reply is bound. It clears the sub list before refilling it.
        showTopicSubReplyListIfHas(helper, item);
    }

    public void setReplyItemListener(TopicReplyItemListener listener) {
        this.listener = listener;
    }
}
