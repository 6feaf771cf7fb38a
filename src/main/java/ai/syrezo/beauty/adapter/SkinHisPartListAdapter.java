/*
 * Binds one list row per history part. Every row shows the part name, a flag label and a flag icon
 * chosen by the sign of the score. Rows whose type is not 0 also show a part icon and a coloured
 * score badge. The divider at the bottom follows the entity's flag.
 */
package ai.syrezo.beauty.adapter;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.entity.SkinHisPartItemEntity;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SkinHisPartListAdapter extends BaseQuickAdapter<SkinHisPartItemEntity, BaseViewHolder> {
    public static final String TAG = "SkinHisPartListAdapter";

    public SkinHisPartListAdapter() {
        super(R.layout.item_skin_history_part);
        // Rows appear without the adapter's item load animation.
        closeLoadAnimation();
    }

    public interface Listener {

    }

    @Override
    protected void convert(BaseViewHolder holder, SkinHisPartItemEntity entity) {
        // A null holder or entity leaves the row exactly as its previous binding set it.
        if (holder == null || entity == null) {
            return;
        }

        holder.setText(R.id.tv_his_part_name, entity.getHisPartName());

        TextView tvPartScore = holder.getView(R.id.tv_his_part_score);
        TextView tvPartFlagName = holder.getView(R.id.tv_his_part_flag_name);

        tvPartFlagName.setText(entity.getName());

        // The sign of the score picks one of three flag drawables (positive, negative, zero), so
        // every rebind replaces the icon.
        if (entity.getScore() > 0) {
            holder.setImageResource(R.id.iv_his_part_flag_icon, R.drawable.ic_flag_tigao);
        } else if (entity.getScore() < 0) {
            holder.setImageResource(R.id.iv_his_part_flag_icon, R.drawable.ic_flag_tuibu);
        } else {
            holder.setImageResource(R.id.iv_his_part_flag_icon, R.drawable.ic_flag_chiping);
        }

        // Type 0 rows hide the part icon with GONE and keep the score badge INVISIBLE, so the
        // badge's space is still held. They also set the flag label size to 14sp.
        if (entity.getHisPartType() == 0) {
            holder.setGone(R.id.iv_his_part_icon, false);
            tvPartScore.setVisibility(View.INVISIBLE);
            tvPartFlagName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else {
            holder.setGone(R.id.iv_his_part_icon, true);
            holder.setImageResource(R.id.iv_his_part_icon, entity.getHisPartIconResId());

            // The badge text comes from a format string filled with the raw score; for example, 3
            // or -3 is passed as is. Up and down use separate strings, backgrounds and colours,
            // and a zero score hides the badge.
            if (entity.getScore() > 0) {
                tvPartScore.setVisibility(View.VISIBLE);
                tvPartScore.setText(String.format(mContext.getString(R.string.skin_his_part_score_up), entity.getScore()));
                tvPartScore.setBackgroundResource(R.drawable.bg_his_part_score_up);
                tvPartScore.setTextColor(ContextCompat.getColor(mContext, R.color.colorZmText14));
            } else if (entity.getScore() < 0) {
                tvPartScore.setVisibility(View.VISIBLE);
                tvPartScore.setText(String.format(mContext.getString(R.string.skin_his_part_score_down), entity.getScore()));
                tvPartScore.setBackgroundResource(R.drawable.bg_his_part_score_down);
                tvPartScore.setTextColor(ContextCompat.getColor(mContext, R.color.colorZmText15));
            } else {
                tvPartScore.setVisibility(View.INVISIBLE);
            }
        }

        // setVisible switches between VISIBLE and INVISIBLE, so a hidden divider still takes up
        // its height.
        holder.setVisible(R.id.v_part_fengexian, entity.isShowButtomFengexian());
    }

    public void setListener(Listener listener) {

    }


}
