/*
 * Serves as the base for report card settings. Each shared IReportItemSetting method hands this
 * setting and its arguments to ReportItemSettingDefaults, so the subclasses shown supply only
 * settingContent. settingProblemLevel fills the body common to problem cards by calling these
 * methods on the instance, so a subclass override of one of them also changes that body.
 */
package ai.syrezo.beauty.module.skin.setting;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.constant.SkinType;
import ai.syrezo.beauty.entity.PartResultsEntity;
import ai.syrezo.beauty.entity.ProblemsEntity;
import ai.syrezo.beauty.entity.ProposalEntity;
import ai.syrezo.beauty.entity.SkinReportEntity;
import ai.syrezo.beauty.util.PubFuncUtil;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * A report setting whose shared methods delegate to ReportItemSettingDefaults, as the other
 * settings do one by one.
 */
abstract class BaseReportItemSetting implements IReportItemSetting {

    @Override
    public PartResultsEntity findPartResultEntity(SkinReportEntity reportEntity, SkinType type) {
        return ReportItemSettingDefaults.findPartResultEntity(this, reportEntity, type);
    }

    @Override
    public ProblemsEntity findProblemEntity(SkinReportEntity reportEntity, SkinType type) {
        return ReportItemSettingDefaults.findProblemEntity(this, reportEntity, type);
    }

    @Override
    public String getString(Context context, @StringRes int strId) {
        return ReportItemSettingDefaults.getString(this, context, strId);
    }

    @Override
    public void settingProposal(@NonNull BaseViewHolder holder, ProposalEntity proposalEntity) {
        ReportItemSettingDefaults.settingProposal(this, holder, proposalEntity);
    }

    @Override
    public void settingProposalContent(@NonNull BaseViewHolder holder, ProposalEntity proposalEntity) {
        ReportItemSettingDefaults.settingProposalContent(this, holder, proposalEntity);
    }

    @Override
    public void settingReportLevel(@NonNull BaseViewHolder holder, PartResultsEntity partResultsEntity) {
        ReportItemSettingDefaults.settingReportLevel(this, holder, partResultsEntity);
    }

    @Override
    public void settingReportLevel(@NonNull BaseViewHolder holder, ProblemsEntity problemsEntity) {
        ReportItemSettingDefaults.settingReportLevel(this, holder, problemsEntity);
    }

    /**
     * The common body of a problem card with a level bar: group title, name, level, proposal.
     */
    ProblemsEntity settingProblemLevel(@NonNull BaseViewHolder holder, SkinReportEntity reportEntity, SkinType type) {
        // Returns null and leaves the holder untouched when the report has no problem of this
        // type; callers must stop there.
        ProblemsEntity item = findProblemEntity(reportEntity, type);
        if (item == null) return null;
        // Passes on the group-title fields that ReportNoWentiSetting.setGroupTitle puts on the
        // first problem of each group.
        PubFuncUtil.settingShowGroupTitleIfNeed(holder, item);
        holder.setText(R.id.tv_title, item.getPartName());
        // These cards have no help; the fragment would open the dark-circle help for any iv_help
        // tap.
        holder.setVisible(R.id.iv_help, false);
        settingReportLevel(holder, item);
        holder.setText(R.id.tv_proposalLabel, item.getTypeName());
        settingProposal(holder, item.getProposal());
        // Returns the problem so subclasses can add its action button or detect-image link.
        return item;
    }
}
