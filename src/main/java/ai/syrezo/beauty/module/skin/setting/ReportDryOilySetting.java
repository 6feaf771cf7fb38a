/*
 * Fills the dry/oily row of a skin report. It finds the dry-oily part result, sets the title and
 * hides the help icon, then picks a male or female model picture from the report's sex.
 * SkinColumnarChart draws the result, and the proposal label and proposal are written last. Unlike
 * the blackhead and dark circle rows, it reads a PartResultsEntity rather than a problem entry.
 * Its other methods forward to ReportItemSettingDefaults.
 */
package ai.syrezo.beauty.module.skin.setting;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.constant.SkinType;
import ai.syrezo.beauty.entity.PartResultsEntity;
import ai.syrezo.beauty.entity.ProblemsEntity;
import ai.syrezo.beauty.entity.ProposalEntity;
import ai.syrezo.beauty.entity.SkinReportEntity;
import ai.syrezo.beauty.module.skin.view.SkinColumnarChart;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.chad.library.adapter.base.BaseViewHolder;

public class ReportDryOilySetting implements IReportItemSetting {

    @Override
    public void settingContent(@NonNull BaseViewHolder helper, SkinReportEntity entity) {
        PartResultsEntity item = findPartResultEntity(entity, SkinType.TYPE_DRY_OILY);
        // A report without a dry-oily entry returns here, before the picture or chart is set.
        if(item == null) return;
        helper.setText(R.id.tv_title, item.getPartName());
        helper.setVisible(R.id.iv_help, false);

        // Only sex 1 gives the male picture; every other value gives the female one.
        if(entity.getSex() == 1){
            helper.setImageResource(R.id.iv_dryOilyModel, R.drawable.img_dry_oily_male);
        }else {
            helper.setImageResource(R.id.iv_dryOilyModel, R.drawable.img_dry_oily_female);
        }

        SkinColumnarChart skinColumnarChart = helper.getView(R.id.skin_columnarChart);
        // No settingReportLevel call is made; the chart is given the holder and the part result to
        // show them itself.
        skinColumnarChart.setData(helper, item);

        // The type name is the only label text; the proposal body comes from the shared
        // settingProposal.
        helper.setText(R.id.tv_proposalLabel, item.getTypeName());
        settingProposal(helper, item.getProposal());
    }

    @Override
    public PartResultsEntity findPartResultEntity(SkinReportEntity entity, SkinType type) {
        // Forwarding keeps the lookup code in one static helper, with this passed along so the
        // helper receives the calling setting.
        return ReportItemSettingDefaults.findPartResultEntity(this, entity, type);
    }

    @Override
    public ProblemsEntity findProblemEntity(SkinReportEntity entity, SkinType type) {
        return ReportItemSettingDefaults.findProblemEntity(this, entity, type);
    }

    @Override
    public String getString(Context context, @StringRes int resId) {
        return ReportItemSettingDefaults.getString(this, context, resId);
    }

    @Override
    public void settingProposal(@NonNull BaseViewHolder helper, ProposalEntity item) {
        ReportItemSettingDefaults.settingProposal(this, helper, item);
    }

    @Override
    public void settingProposalContent(@NonNull BaseViewHolder helper, ProposalEntity item) {
        ReportItemSettingDefaults.settingProposalContent(this, helper, item);
    }

    @Override
    public void settingReportLevel(@NonNull BaseViewHolder helper, PartResultsEntity item) {
        ReportItemSettingDefaults.settingReportLevel(this, helper, item);
    }

    @Override
    public void settingReportLevel(@NonNull BaseViewHolder helper, ProblemsEntity item) {
        ReportItemSettingDefaults.settingReportLevel(this, helper, item);
    }

}
