/*
 * Fills the wrinkle card of a skin report. It finds the problem entry whose type matches
 * TYPE_WRINKLE, then sets the group title, the card title, a model image chosen by the report's
 * sex, the columnar chart, the proposal, the more-info button and the detect navigation. As with
 * the other report settings, every other interface method forwards to ReportItemSettingDefaults
 * with `this` as self.
 */
package ai.syrezo.beauty.module.skin.setting;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.constant.NaviJiancetuTab;
import ai.syrezo.beauty.constant.SkinType;
import ai.syrezo.beauty.entity.PartResultsEntity;
import ai.syrezo.beauty.entity.ProblemsEntity;
import ai.syrezo.beauty.entity.ProposalEntity;
import ai.syrezo.beauty.entity.SkinReportEntity;
import ai.syrezo.beauty.module.skin.view.ZhouwenColumnarChart;
import ai.syrezo.beauty.util.PubFuncUtil;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 纹理（皱纹）设置
 */
public class ReportWrinkleSetting implements IReportItemSetting {
    /**
     * Reads from the report's problems list, unlike the texture card, which uses part results.
     */
    @Override
    public void settingContent(@NonNull BaseViewHolder holder, SkinReportEntity reportEntity) {
        ProblemsEntity problemEntity = findProblemEntity(reportEntity, SkinType.TYPE_WRINKLE);
        // With no wrinkle problem the holder is left untouched, group title included.
        if(problemEntity==null) return;

        PubFuncUtil.settingShowGroupTitleIfNeed(holder,problemEntity);
        holder.setText(R.id.tv_title,problemEntity.getPartName());
        holder.setVisible(R.id.iv_help,false);


        ImageView ivZhouwenModelImage = holder.getView(R.id.iv_zhouwen_model_image);
        // Only sex value 1 picks the male image; any other value, including unset ones, shows the
        // female image.
        if(reportEntity.getSex()==1){
            ivZhouwenModelImage.setImageResource(R.drawable.ic_rpt_zhouwen_male);
        }else{
            ivZhouwenModelImage.setImageResource(R.drawable.ic_rpt_zhouwen_female);
        }
        ZhouwenColumnarChart columnarChart = holder.getView(R.id.skin_columnarChart_zhouwen);
        // The chart gets both the holder and the whole problem entry and draws its own data from
        // them.
        columnarChart.setDataForZhouwen(holder,problemEntity);


        //建议设置
        settingProposal(holder,problemEntity.getProposal());
        // The label goes to a different view id than the proposal title and content, so its order
        // relative to settingProposal has no effect.
        holder.setText(R.id.tv_proposalLabel, problemEntity.getTypeName());

        //更多信息处理
        PubFuncUtil.setReportActionButtonIfNeed(holder,problemEntity.getMore());
        // Passes the problem's detect data with the TYPE_ZHOUWEN tab constant, so navigation opens
        // on that tab.
        PubFuncUtil.settingNaviJiancetu2(holder, NaviJiancetuTab.TYPE_ZHOUWEN,problemEntity.getDetect());
    }

    /**
     * Lookups forward to ReportSettingUtil through the shared helpers.
     */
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

    /**
     * Passing `this` lets this class's settingProposalContent fill the proposal body.
     */
    @Override
    public void settingProposal(@NonNull BaseViewHolder holder, ProposalEntity proposalEntity) {
        ReportItemSettingDefaults.settingProposal(this, holder, proposalEntity);
    }

    @Override
    public void settingProposalContent(@NonNull BaseViewHolder holder, ProposalEntity proposalEntity) {
        ReportItemSettingDefaults.settingProposalContent(this, holder, proposalEntity);
    }

    /**
     * Neither level overload is called by this card's settingContent.
     */
    @Override
    public void settingReportLevel(@NonNull BaseViewHolder holder, PartResultsEntity partResultsEntity) {
        ReportItemSettingDefaults.settingReportLevel(this, holder, partResultsEntity);
    }

    @Override
    public void settingReportLevel(@NonNull BaseViewHolder holder, ProblemsEntity problemsEntity) {
        ReportItemSettingDefaults.settingReportLevel(this, holder, problemsEntity);
    }
}
