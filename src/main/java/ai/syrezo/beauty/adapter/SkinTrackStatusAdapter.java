/*
 * Shows track cards grouped under section headers in one list: item type 0 is a section and type 1
 * is a card. Sections set their name and margins. Cards bind like SkinTrackItemAdapter, but the
 * flag uses a per-item day icon. Card taps go to the Listener given through setListener, which is
 * read at tap time.
 */
package ai.syrezo.beauty.adapter;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.entity.SkinTrackItemEntity;
import ai.syrezo.beauty.entity.TrackStatusRecyclerItemEntity;
import ai.syrezo.beauty.entity.TrackStatusSectionEntity;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.aries.library.fast.util.SizeUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SkinTrackStatusAdapter extends BaseMultiItemQuickAdapter<TrackStatusRecyclerItemEntity, BaseViewHolder> {
    private Listener listener;

    public SkinTrackStatusAdapter(List<TrackStatusRecyclerItemEntity> data) {
        super(data);
        // item type 0: section, 1: track status card
        addItemType(0, R.layout.item_track_status_section);
        addItemType(1, R.layout.item_skin_track_card);
    }

    public interface Listener {
        void onClickTrackItem(SkinTrackItemEntity trackItemEntity);
    }

    private void convertSection(@NonNull BaseViewHolder helper, TrackStatusSectionEntity entity) {
        helper.setText(R.id.tv_section_name, entity.getName());
        // New params are built on every bind, so margins from a previous section never carry over.
        // The width fills the parent and the height wraps the content.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The left margin is a fixed 20dp converted to pixels. The top and bottom margins come
        // from the entity and go to setMargins unconverted, as pixel values.
        llp.setMargins(SizeUtil.dp2px(20), entity.getMarginTop(), 0, entity.getMarginBottom());
        LinearLayout container = helper.getView(R.id.ll_section_container);
        container.setLayoutParams(llp);
    }

    private void convertTrackStatus(@NonNull BaseViewHolder helper, SkinTrackItemEntity item) {
        helper.setImageResource(R.id.iv_track_item_icon, item.getTrackItemIconId());
        helper.setText(R.id.tv_skin_track_item_name, item.getTrackItemName());
        helper.setText(R.id.tv_skin_track_item_time, item.getTrackItemTime());
        helper.getView(R.id.cv_skin_track_card).setOnClickListener(view -> {
            if (listener != null) {
                listener.onClickTrackItem(item);
            }
        });

        // The flag shows only when the item is started and has a positive icon resource id; for
        // example, a started item with id 0 keeps the flag INVISIBLE. Every branch sets
        // visibility, so a recycled card never keeps an old flag.
        if (item.isStartStatus()) {
            if (item.getSelectDayIconResId() > 0) {
                helper.setVisible(R.id.iv_track_status_xiaoqizi, true);
                helper.setImageResource(R.id.iv_track_status_xiaoqizi, item.getSelectDayIconResId());
            } else {
                helper.setVisible(R.id.iv_track_status_xiaoqizi, false);
            }
        } else {
            helper.setVisible(R.id.iv_track_status_xiaoqizi, false);
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TrackStatusRecyclerItemEntity item) {
        // Null input leaves the row unchanged; types other than 0 and 1 are not bound.
        if (helper == null || item == null) {
            return;
        }
        if (item.getItemType() == 0) {
            convertSection(helper, item.getSection());
        } else if (item.getItemType() == 1) {
            convertTrackStatus(helper, item.getTrackStatus());
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

}
