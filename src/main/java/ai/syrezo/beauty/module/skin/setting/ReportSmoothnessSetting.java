/*
 * Fills the smoothness problem card with the shared level-bar body from settingProblemLevel alone;
 * the card is left unfilled if the report lacks that problem.
 */
package ai.syrezo.beauty.module.skin.setting;

import ai.syrezo.beauty.constant.SkinType;
import ai.syrezo.beauty.entity.SkinReportEntity;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 光滑度
 */
public class ReportSmoothnessSetting extends BaseReportItemSetting {
    @Override
    public void settingContent(@NonNull BaseViewHolder holder, SkinReportEntity reportEntity) {
        settingProblemLevel(holder, reportEntity, SkinType.TYPE_SMOOTHNESS);
    }
}
