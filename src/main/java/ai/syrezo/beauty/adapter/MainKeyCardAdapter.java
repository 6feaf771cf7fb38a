/*
 * Binds the cards of the beauty tab from MKCardItemEntity. Each card has a title whose colour
 * comes from a resource, an icon, a usage line and a button. A tap on the button passes the card
 * to an optional listener. Only the button takes clicks; the rest of the card has no listener.
 */
package ai.syrezo.beauty.adapter;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.entity.MKCardItemEntity;
import ai.syrezo.beauty.util.PubFuncUtil;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 变美页的功能卡片：标题、图标、使用人数和入口按钮
 */
public class MainKeyCardAdapter extends BaseQuickAdapter<MKCardItemEntity, BaseViewHolder> {

    public interface MKCardListener {
        void onClickedCardButton(MKCardItemEntity item);
    }

    private MKCardListener mkCardListener;

    public MainKeyCardAdapter() {
        super(R.layout.item_mk_card);
    }

    public void setMkCardListener(MKCardListener mkCardListener) {
        this.mkCardListener = mkCardListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MKCardItemEntity item) {
        TextView title = helper.getView(R.id.tv_mk_card_title);
        title.setText(item.getTitle());
        // getTitleColor holds a color resource id, not a colour value, so it is resolved through
        // ContextCompat with the adapter's context.
        title.setTextColor(ContextCompat.getColor(mContext, item.getTitleColor()));
        helper.setImageResource(R.id.iv_mk_card_icon, item.getIcon());
        // The usage line is the two labels joined with single spaces around the formatted count; a
        // null label is printed as the text "null" by string concatenation.
        helper.setText(R.id.tv_mk_card_count, item.getCountLabel1() + " " + PubFuncUtil.toWestNumFormat(item.getCount())
                + " " + item.getCountLabel2());
        TextView button = helper.getView(R.id.tv_mk_card_button);
        // getBtnBg is a drawable resource id for the button's background.
        button.setBackgroundResource(item.getBtnBg());
        button.setText(item.getBtnText());
        button.setOnClickListener(v -> {
            if (mkCardListener != null) {
                mkCardListener.onClickedCardButton(item);
            }
        });
    }
}
