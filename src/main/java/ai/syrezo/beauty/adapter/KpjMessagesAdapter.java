/*
 * Binds system message rows to the sender's nickname and round avatar, the time, the title and the
 * text. A tap on a row passes that message to an optional listener.
 */
package ai.syrezo.beauty.adapter;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.entity.MessageEntity;

import android.text.format.DateFormat;

import com.aries.library.fast.manager.GlideManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Message rows: the sender, the message's title and text, and when it was sent.
 */
public class KpjMessagesAdapter extends BaseQuickAdapter<MessageEntity, BaseViewHolder> {

    public interface Listener {
        void onClickMessageItem(MessageEntity messageEntity);
    }

    private Listener listener;

    public KpjMessagesAdapter() {
        super(R.layout.item_kpj_message);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageEntity item) {
        // When the message has no user, the nickname and avatar views are not set for this row.
        if (item.getUser() != null) {
            helper.setText(R.id.tv_message_nick, item.getUser().getNickname());
            GlideManager.loadCircleImg(item.getUser().getAvatar(), helper.getView(R.id.iv_message_avatar));
        }
        // createTime goes to DateFormat.format(CharSequence, long), which reads it as milliseconds
        // since the epoch and shows month-day and a 24-hour time.
        helper.setText(R.id.tv_message_time, DateFormat.format("MM-dd HH:mm", item.getCreateTime()))
                .setText(R.id.tv_message_title, item.getTitle())
                .setText(R.id.tv_message_content, item.getContent());
        // Set on every bind so that a recycled row reports the message it currently shows.
        helper.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickMessageItem(item);
            }
        });
    }
}
