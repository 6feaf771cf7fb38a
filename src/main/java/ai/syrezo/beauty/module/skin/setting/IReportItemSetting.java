/*
 * Contract for filling one report row from a skin report. settingContent looks up its own entry by
 * SkinType and fills the holder, calling the proposal and level helpers along the way. The
 * implementations shown forward those helpers to ReportItemSettingDefaults.
 */
package ai.syrezo.beauty.module.skin.setting;

import ai.syrezo.beauty.constant.SkinType;
import ai.syrezo.beauty.entity.PartResultsEntity;
import ai.syrezo.beauty.entity.ProblemsEntity;
import ai.syrezo.beauty.entity.ProposalEntity;
import ai.syrezo.beauty.entity.SkinReportEntity;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.chad.library.adapter.base.BaseViewHolder;

public interface IReportItemSetting {

    String TYPE_0 = "0";
    String TYPE_1 = "1";
    String TYPE_2 = "2";
    String TYPE_3 = "3";

    void settingContent(@NonNull BaseViewHolder viewHodler, SkinReportEntity entity);

    void settingProposal(@NonNull BaseViewHolder helper, ProposalEntity item);

    void settingProposalContent(@NonNull BaseViewHolder viewHodler, ProposalEntity entity);

    String getString(Context context, @StringRes int resId);

    void settingReportLevel(@NonNull BaseViewHolder helper, PartResultsEntity item);

    /**
     * Overloaded for both result kinds, so the version called depends on the item's declared type.
     */
    void settingReportLevel(@NonNull BaseViewHolder helper, ProblemsEntity item);

    PartResultsEntity findPartResultEntity(SkinReportEntity entity, SkinType type);

    ProblemsEntity findProblemEntity(SkinReportEntity entity, SkinType type);
}
