/*
 * Shows skin history as a flat list of header rows and record rows, told apart by item type. A
 * record row gets a sun or moon icon, day and hour text, and the summary score when there is one.
 * It also gets up to three status tags, which bindStatusTags builds from the skin status and the
 * tags list.
 */
package ai.syrezo.beauty.adapter;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.entity.SkinHistoryItemEntity;
import ai.syrezo.beauty.entity.SkinHistoryRecyclerItemEntity;
import ai.syrezo.beauty.entity.TagsEntity;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SkinHistoryAdapter extends BaseMultiItemQuickAdapter<SkinHistoryRecyclerItemEntity, BaseViewHolder> {

    public SkinHistoryAdapter(List<SkinHistoryRecyclerItemEntity> data) {
        super(data);
        // item type 0: header, 1: history record
        addItemType(0, R.layout.item_skin_history_header);
        addItemType(1, R.layout.item_skin_history);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SkinHistoryRecyclerItemEntity item) {
        // Types other than 0 and 1 bind nothing.
        if (item.getItemType() == 0) {
            helper.setText(R.id.tv_skinHistoryHeader, item.getHeaderName());
        } else if (item.getItemType() == 1) {
            // Any value other than "day", compared ignoring case, shows the moon icon.
            if (item.getEntity().getDayNight().equalsIgnoreCase("day")) {
                helper.setImageResource(R.id.iv_timeIcon, R.drawable.ic_sun);
            } else {
                helper.setImageResource(R.id.iv_timeIcon, R.drawable.ic_moon);
            }
            helper.setText(R.id.tv_day, item.getEntity().getDay());
            helper.setText(R.id.tv_time, item.getEntity().getHours());

            // The score text is written only when a summary exists.
            if (item.getEntity().getSummary() != null) {
                helper.setText(R.id.tv_score, String.valueOf(item.getEntity().getSummary().getScore()));
            }

            bindStatusTags(helper, item.getEntity());
        }
    }

    /**
     * Collects at most three texts, the skin status name first and then the tags in list order. It
     * reverses them and fills the views tag_3, tag_2 and tag_1 in that order. Example: status A
     * with tags t1, t2, t3 gives A, t1, t2, reversed to t2, t1, A, so tag_3 shows t2, tag_2 shows
     * t1 and tag_1 shows A. With only A, tag_3 shows A and the other two are blanked and made
     * INVISIBLE.
     */
    void bindStatusTags(@NonNull BaseViewHolder helper, SkinHistoryItemEntity item) {
        List<Integer> tagControlList = new ArrayList<>();
        tagControlList.add(R.id.tv_skin_status_tag_3);
        tagControlList.add(R.id.tv_skin_status_tag_2);
        tagControlList.add(R.id.tv_skin_status_tag_1);
        List<String> tagTextList = new ArrayList<>();

        if (item.getSkinStatus() != null) {
            tagTextList.add(item.getSkinStatus().getName());
        }
        if (item.getTags() != null) {
            int count = 0;
            // The limit of three counts the status name, so when a status is present at most two
            // tags are taken.
            while (count < item.getTags().size() && tagTextList.size() < 3) {
                TagsEntity entity = item.getTags().get(count);
                tagTextList.add(entity.getName());
                count += 1;
            }
        }

        Collections.reverse(tagTextList);
        // Every tag view is written on each bind, so unused ones are cleared instead of keeping
        // text from a recycled row.
        for (int count = 0; count < tagControlList.size(); count += 1) {
            if (count < tagTextList.size()) {
                helper.setText(tagControlList.get(count), tagTextList.get(count));
                helper.setVisible(tagControlList.get(count), true);
            } else {
                helper.setText(tagControlList.get(count), "");
                helper.setVisible(tagControlList.get(count), false);
            }
        }

    }
}
