/*
 * Fills the skin-color card from its part result: name, type name and proposal, with the help icon
 * hidden. Unlike the sensitivity card, it has no level bar.
 */
package ai.syrezo.beauty.module.skin.setting;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.constant.SkinType;
import ai.syrezo.beauty.entity.PartResultsEntity;
import ai.syrezo.beauty.entity.SkinReportEntity;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 肤色
 */
public class ReportSkinColorSetting extends BaseReportItemSetting {
    @Override
    public void settingContent(@NonNull BaseViewHolder holder, SkinReportEntity reportEntity) {
        PartResultsEntity item = findPartResultEntity(reportEntity, SkinType.TYPE_SKIN_COLOR);
        // With no skin-color part result the card is left unfilled.
        if (item == null) return;
        holder.setText(R.id.tv_title, item.getPartName());
        holder.setVisible(R.id.iv_help, false);
        holder.setText(R.id.tv_proposalLabel, item.getTypeName());
        settingProposal(holder, item.getProposal());
    }
}
