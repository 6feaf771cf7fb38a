/*
 * Holds the three problem groups as parallel arrays indexed 0 to 2, which the fragment uses to
 * sort problems and build tabs. It also draws the row for a group with no problems. setGroupTitle
 * copies a group's title, icon and background onto a problem entity. settingContent does the same
 * on a new empty entity, so the row shows only the header.
 */
package ai.syrezo.beauty.module.skin.setting;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.constant.SkinType;
import ai.syrezo.beauty.entity.ProblemsEntity;
import ai.syrezo.beauty.entity.SkinReportEntity;
import ai.syrezo.beauty.util.PubFuncUtil;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Arrays;

/**
 * The problem groups (继续解决, 有待提高, 注意保养) and the row of a group with no problem in it.
 */
public class ReportNoWentiSetting extends BaseReportItemSetting {
    /**
     * All four arrays must keep the same length and order: index 0 is moderate or heavy, 1 light,
     * 2 none, matching the fragment's level mapping.
     */
    public static final SkinType[] GROUPS = {SkinType.TYPE_SKIN_NO_JIXUJIEJUE, SkinType.TYPE_SKIN_NO_YOUDAITIGAO, SkinType.TYPE_SKIN_NO_ZHUYIBAOYANG};
    public static final int[] GROUP_TITLES = {R.string.label_wenti_group_jixujiejue, R.string.label_wenti_group_youdaitigao, R.string.label_wenti_group_zhuyibaoyang};
    public static final int[] GROUP_ICONS = {R.drawable.ic_wenti_group_1, R.drawable.ic_wenti_group_2, R.drawable.ic_wenti_group_3};
    private static final int[] GROUP_BGS = {R.drawable.bg_wenti_group_1, R.drawable.bg_wenti_group_2, R.drawable.bg_wenti_group_3};
    private final SkinType type;

    public ReportNoWentiSetting(SkinType type) {
        this.type = type;
    }

    /**
     * Marks the problem as the first of the group, so its card shows the group's title.
     */
    public static void setGroupTitle(Context context, ProblemsEntity item, int group) {
        item.setShowGroupTitle(true);
        item.setGroupTitle(context.getString(GROUP_TITLES[group]));
        item.setGroupLocalResId(GROUP_ICONS[group]);
        item.setGroupBgLocalResId(GROUP_BGS[group]);
    }

    @Override
    public void settingContent(@NonNull BaseViewHolder holder, SkinReportEntity reportEntity) {
        ProblemsEntity title = new ProblemsEntity();
        // The index comes from this row's type; a type not in GROUPS gives -1, and the array read
        // in setGroupTitle throws.
        setGroupTitle(holder.itemView.getContext(), title, Arrays.asList(GROUPS).indexOf(type));
        PubFuncUtil.settingShowGroupTitleIfNeed(holder, title);
    }
}
