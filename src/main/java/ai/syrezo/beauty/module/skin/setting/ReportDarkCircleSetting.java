/*
 * Fills the dark circle row of a skin report. It finds the dark circle problem entry, shows its
 * title and a clickable help icon, then maps the entry's index to a picture and one checked button
 * among four. Index "0" shows the none picture, clears the check and disables all four buttons.
 * "1" to "4" select color, blood, shadow and blend in that order. The level and proposal are set
 * last, and the helper methods forward to ReportItemSettingDefaults.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.chad.library.adapter.base.BaseViewHolder;

public class ReportDarkCircleSetting implements IReportItemSetting {

    /**
     * Compared with item.getIndex() using equalsIgnoreCase; digits have no case, so in effect the
     * match is exact.
     */
    public static final String DARK_CIRCLE_INDEX_0 = "0";
    public static final String DARK_CIRCLE_INDEX_1 = "1";
    public static final String DARK_CIRCLE_INDEX_2 = "2";
    public static final String DARK_CIRCLE_INDEX_3 = "3";
    public static final String DARK_CIRCLE_INDEX_4 = "4";

    @Override
    public void settingContent(@NonNull BaseViewHolder helper, SkinReportEntity entity) {
        ProblemsEntity item = findProblemEntity(entity, SkinType.TYPE_DARK_CIRCLE);
        // A report without a dark circle entry returns here, before any view is touched.
        if(item == null) return;
        PubFuncUtil.settingShowGroupTitleIfNeed(helper, item);
        helper.setText(R.id.tv_title, item.getPartName());
        // This only registers the icon for the adapter's child-click callback; the click is
        // handled wherever that listener is set.
        helper.addOnClickListener(R.id.iv_help);

        // 设置黑眼圈的icon
        RadioGroup rgIndexContainer = helper.getView(R.id.rg_indexContainer);
        RadioButton rbDCColor = helper.getView(R.id.rb_dc_color);
        RadioButton rbDCBlood = helper.getView(R.id.rb_dc_blood);
        RadioButton rbDCShadow = helper.getView(R.id.rb_dc_shadow);
        RadioButton rbDCBlend = helper.getView(R.id.rb_dc_blend);

        // All four buttons are re-enabled first, because a holder bound earlier with index "0" may
        // have left them disabled.
        rbDCColor.setEnabled(true);
        rbDCBlood.setEnabled(true);
        rbDCShadow.setEnabled(true);
        rbDCBlend.setEnabled(true);

        // Example: index "3" shows img_dc_shadow and checks rb_dc_shadow. A null index or one
        // outside "0" to "4" matches no branch, so the picture and check stay as before while the
        // buttons stay enabled.
        if(DARK_CIRCLE_INDEX_0.equalsIgnoreCase(item.getIndex())){
            helper.setImageResource(R.id.iv_darkCircleType, R.drawable.img_dc_none);
            rbDCColor.setEnabled(false);
            rbDCBlood.setEnabled(false);
            rbDCShadow.setEnabled(false);
            rbDCBlend.setEnabled(false);
            // clearCheck leaves no button selected, matching the none picture.
            rgIndexContainer.clearCheck();
        }else if(DARK_CIRCLE_INDEX_1.equalsIgnoreCase(item.getIndex())){
            helper.setImageResource(R.id.iv_darkCircleType, R.drawable.img_dc_color);
            rgIndexContainer.check(R.id.rb_dc_color);
        }else if(DARK_CIRCLE_INDEX_2.equalsIgnoreCase(item.getIndex())){
            helper.setImageResource(R.id.iv_darkCircleType, R.drawable.img_dc_blood);
            rgIndexContainer.check(R.id.rb_dc_blood);
        }else if(DARK_CIRCLE_INDEX_3.equalsIgnoreCase(item.getIndex())){
            helper.setImageResource(R.id.iv_darkCircleType, R.drawable.img_dc_shadow);
            rgIndexContainer.check(R.id.rb_dc_shadow);
        }else if(DARK_CIRCLE_INDEX_4.equalsIgnoreCase(item.getIndex())){
            helper.setImageResource(R.id.iv_darkCircleType, R.drawable.img_dc_blend);
            rgIndexContainer.check(R.id.rb_dc_blend);
        }

        // Level and proposal are set for every index, including "0" and unmatched ones.
        settingReportLevel(helper, item);
        settingProposalContent(helper, item.getProposal());
    }

    @Override
    public PartResultsEntity findPartResultEntity(SkinReportEntity entity, SkinType type) {
        // Forwards with this to the shared static helper, as every helper method of this class
        // does.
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
