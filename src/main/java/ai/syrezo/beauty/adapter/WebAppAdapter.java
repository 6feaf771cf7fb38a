/*
 * Lays out the web-app entries as a three-column grid of RadiusTextView cells showing each title
 * and top icon. Margins are worked out from the item's column and its place in the last row, and
 * the vertical padding comes from the screen width so the cells keep a fixed proportion.
 */
package ai.syrezo.beauty.adapter;

import ai.syrezo.beauty.App;
import ai.syrezo.beauty.R;
import ai.syrezo.beauty.entity.WebAppEntity;

import android.view.View;
import android.view.ViewGroup;

import com.aries.library.fast.util.SizeUtil;
import com.aries.ui.view.radius.RadiusTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class WebAppAdapter extends BaseQuickAdapter<WebAppEntity, BaseViewHolder> {
    /**
     * Read once per adapter from the item margin dimension; it is used for margins and for the
     * horizontal padding.
     */
    private int mPadding = App.getContext().getResources().getDimensionPixelSize(R.dimen.dp_margin_item);
    private int mPaddingTop;

    public WebAppAdapter() {
        super(R.layout.item_web_app);
        // The cell width is (screen width - 4 paddings) / 3. Subtracting 54dp and one padding
        // leaves the spare height, which is then split between top and bottom. For example, with a
        // 1080px screen, padding 30 and 54dp = 162px: (1080-120)/3 = 320, then 320-162-30 = 128,
        // halved to 64.
        mPaddingTop = (SizeUtil.getScreenWidth() - mPadding * 4) / 3 - SizeUtil.dp2px(54) - mPadding;
        mPaddingTop = mPaddingTop / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, WebAppEntity item) {
        // The column index, 0 to 2, assumes rows of exactly three cells.
        int adapterPosition = helper.getAdapterPosition() % 3;
        int itemCount = getData().size();
        int itemCountMod = itemCount % 3;

        RadiusTextView rtv = (RadiusTextView) helper.itemView;
        rtv.setText(item.title);
        rtv.getDelegate().setTopDrawable(item.icon).init();

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) helper.itemView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.topMargin = mPadding;
            // Outer columns get a full padding on their outer side and half on the inner side, so
            // two neighbouring cells add up to one padding between them.
            layoutParams.leftMargin = adapterPosition != 0 ? mPadding / 2 : mPadding;
            layoutParams.rightMargin = adapterPosition == 2 ? mPadding : mPadding / 2;
            // Only cells in the last row get a bottom margin. That is always the last item, the
            // one before it unless count % 3 is 1, and the one before that when count % 3 is 0.
            // With 7 items only index 6 qualifies, with 8 items 6 and 7, and with 9 items 6 to 8.
            layoutParams.bottomMargin =
                    (helper.getAdapterPosition() == itemCount - 1 ||
                            ((itemCountMod != 1 && helper.getAdapterPosition() == getData().size() - 2) ||
                                    (itemCountMod == 0 && helper.getAdapterPosition() == getData().size() - 3)))
                            ? mPadding : 0;
        }

        // Vertical padding is the derived mPaddingTop, and horizontal padding is a full mPadding.
        helper.itemView.setPadding(mPadding, mPaddingTop, mPadding, mPaddingTop);
    }
}
