/*
 * Fills the skin-texture card of a skin report. It finds the part result whose type matches
 * TYPE_TEXTURE, then writes the title, a compactness icon, the proposal label and proposal text,
 * and the more-info button into the holder. Every other interface method forwards to
 * ReportItemSettingDefaults with `this`, so settingProposal calls back into this class's
 * settingProposalContent.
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
 * 肌肤纹理
 */
public class ReportTextureSetting implements IReportItemSetting {
    /**
     * Reads from the report's part results, not its problems list; the level bar is not set by
     * this card.
     */
    @Override
    public void settingContent(@NonNull BaseViewHolder holder, SkinReportEntity reportEntity) {
       PartResultsEntity partEntity = findPartResultEntity(reportEntity, SkinType.TYPE_TEXTURE);
       // With no matching texture entry the holder is left untouched.
       if(partEntity==null) return;

        holder.setText(R.id.tv_title,partEntity.getPartName());
        // This card hides the help icon.
        holder.setVisible(R.id.iv_help,false);

        //紧致度设置
        int compactnessType = PubFuncUtil.parseInt(partEntity.getType());
        int drawableCompactnessTypeId;
        // The part's type string is parsed to an int: 1 and 2 pick their own icons, and any other
        // value falls back to ic_compactness_0.
        switch (compactnessType){
            case 1:drawableCompactnessTypeId = R.drawable.ic_compactness_1;break;
            case 2:drawableCompactnessTypeId = R.drawable.ic_compactness_2;break;
            default: drawableCompactnessTypeId = R.drawable.ic_compactness_0;break;
        }
        holder.setImageResource(R.id.iv_compactness_type,drawableCompactnessTypeId);


        //建议设置
        holder.setText(R.id.tv_proposalLabel, partEntity.getTypeName());
        // The label comes from typeName; settingProposal then sets the proposal title and content,
        // and it does nothing when the part has no proposal.
        settingProposal(holder,partEntity.getProposal());

        //更多信息处理
        PubFuncUtil.setReportActionButtonIfNeed(holder,  partEntity.getMore());
    }

    /**
     * The lookup and string methods only forward to the shared helpers.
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
     * Passing `this` as self sends the content step back through this class, so an override of
     * settingProposalContent here would take effect.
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
     * Both level overloads are kept for the interface even though settingContent here calls
     * neither.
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
