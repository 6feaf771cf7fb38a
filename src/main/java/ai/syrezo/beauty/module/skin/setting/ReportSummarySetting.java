/*
 * Fills the summary card: a sharpness tip from the report, then the summary part result's name,
 * score, type name and proposal.
 */
package ai.syrezo.beauty.module.skin.setting;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.constant.SkinType;
import ai.syrezo.beauty.entity.PartResultsEntity;
import ai.syrezo.beauty.entity.SkinReportEntity;
import ai.syrezo.beauty.util.PubFuncUtil;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 综合评分: the photo's sharpness warning, the score and the overall proposal.
 */
public class ReportSummarySetting extends BaseReportItemSetting {
    @Override
    public void settingContent(@NonNull BaseViewHolder holder, SkinReportEntity reportEntity) {
        // Runs before the lookup, so the sharpness tip is applied even when the report has no
        // summary part result.
        PubFuncUtil.setReportSharpnessTipsIfNeed(holder, reportEntity.getSharpness());
        PartResultsEntity item = findPartResultEntity(reportEntity, SkinType.TYPE_SUMMARY);
        if (item == null) return;
        holder.setText(R.id.tv_title, item.getPartName());
        holder.setVisible(R.id.iv_help, false);
        // The score is shown as its plain decimal text.
        holder.setText(R.id.tv_summaryScore, String.valueOf(item.getScore()));
        holder.setText(R.id.tv_proposalLabel, item.getTypeName());
        settingProposal(holder, item.getProposal());
    }
}
