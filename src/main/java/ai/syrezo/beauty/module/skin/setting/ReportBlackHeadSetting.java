/*
 * Fills the blackhead row of a skin report. It finds the blackhead problem entry and writes its
 * title, count, type name and proposal, then sets the optional action button and the detection
 * link. Every other interface method forwards to ReportItemSettingDefaults with this instance, so
 * the lookup and view code shared across rows lives there.
 */
package ai.syrezo.beauty.module.skin.setting;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.constant.NaviJiancetuTab;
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

public class ReportBlackHeadSetting implements IReportItemSetting {

    @Override
    public void settingContent(@NonNull BaseViewHolder helper, SkinReportEntity entity) {
        ProblemsEntity item = findProblemEntity(entity, SkinType.TYPE_BLACK_HEAD);
        // A report without a blackhead entry returns here, before any view of the row is written.
        if(item == null) return;
        PubFuncUtil.settingShowGroupTitleIfNeed(helper, item);
        helper.setText(R.id.tv_title, item.getPartName());
        // The help icon is hidden here, whereas the dark circle row registers a click on it.
        helper.setVisible(R.id.iv_help, false);

        helper.setText(R.id.tv_bhCount, String.valueOf(item.getCount()));
        helper.setText(R.id.tv_bhLevel, item.getTypeName());

        settingProposal(helper, item.getProposal());

        // The type name appears twice: as the level in tv_bhLevel and as the proposal label.
        helper.setText(R.id.tv_proposalLabel, item.getTypeName());
        // Whether the action button shows depends on item.getMore(), which is decided inside
        // PubFuncUtil.
        PubFuncUtil.setReportActionButtonIfNeed(helper, item.getMore());

        // Passes the detection data with NaviJiancetuTab.TYPE_HEITOU, so the link opens on that
        // tab.
        PubFuncUtil.settingNaviJiancetu2(helper, NaviJiancetuTab.TYPE_HEITOU, item.getDetect());
    }

    @Override
    public PartResultsEntity findPartResultEntity(SkinReportEntity entity, SkinType type) {
        // Each forwarding method hands this and its arguments to the matching static helper, so
        // all rows share one implementation.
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
