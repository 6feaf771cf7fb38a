/*
 * Fills the pockmark problem card with the shared level-bar body from settingProblemLevel and
 * nothing more; the card is left unfilled if the report lacks that problem.
 */
package ai.syrezo.beauty.module.skin.setting;

import ai.syrezo.beauty.constant.SkinType;
import ai.syrezo.beauty.entity.SkinReportEntity;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 痘痘
 */
public class ReportPockmarkSetting extends BaseReportItemSetting {
    @Override
    public void settingContent(@NonNull BaseViewHolder holder, SkinReportEntity reportEntity) {
        settingProblemLevel(holder, reportEntity, SkinType.TYPE_POCKMARK);
    }
}
