/*
 * Fills the sensitivity card from its part result: name, level bar, type name and proposal, with
 * no help icon. Unlike the problem cards, it shows no group title.
 */
package ai.syrezo.beauty.module.skin.setting;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.constant.SkinType;
import ai.syrezo.beauty.entity.PartResultsEntity;
import ai.syrezo.beauty.entity.SkinReportEntity;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 耐受度: the three sensitivity bands.
 */
public class ReportSensitiveSetting extends BaseReportItemSetting {
    @Override
    public void settingContent(@NonNull BaseViewHolder holder, SkinReportEntity reportEntity) {
        PartResultsEntity item = findPartResultEntity(reportEntity, SkinType.TYPE_SENSITIVE);
        // The card is left as it is when the report has no sensitivity part result.
        if (item == null) return;
        holder.setText(R.id.tv_title, item.getPartName());
        holder.setVisible(R.id.iv_help, false);
        settingReportLevel(holder, item);
        holder.setText(R.id.tv_proposalLabel, item.getTypeName());
        settingProposal(holder, item.getProposal());
    }
}
