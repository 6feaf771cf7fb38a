/*
 * Static helpers that hold the shared bodies of the IReportItemSetting methods, so each report
 * setting class forwards to them instead of repeating the code. Each helper takes the calling
 * setting as `self` and calls steps such as getString and settingProposalContent back through it,
 * so a class that overrides one step still reuses the rest. The lookups forward to
 * ReportSettingUtil. The view helpers fill a BaseViewHolder's proposal texts and its segmented
 * level bar.
 */
package ai.syrezo.beauty.module.skin.setting;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.constant.SkinType;
import ai.syrezo.beauty.entity.PartResultsEntity;
import ai.syrezo.beauty.entity.ProblemsEntity;
import ai.syrezo.beauty.entity.ProposalEntity;
import ai.syrezo.beauty.entity.SkinReportEntity;
import ai.syrezo.beauty.module.skin.util.ReportSettingUtil;
import ai.syrezo.beauty.widget.segmentbar.Segment;
import ai.syrezo.beauty.widget.segmentbar.SegmentedBarView;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared implementations of the IReportItemSetting methods.
 */
public final class ReportItemSettingDefaults {

    /**
     * `self` is not used here; the result is null when the report has no part result whose type
     * matches, and callers must check for that.
     */
    public static PartResultsEntity findPartResultEntity(IReportItemSetting self, SkinReportEntity reportEntity, SkinType type) {
        return ReportSettingUtil.findPartResultEntity(reportEntity, type);
    }

    public static ProblemsEntity findProblemEntity(IReportItemSetting self, SkinReportEntity reportEntity, SkinType type) {
        return ReportSettingUtil.findProblemEntity(reportEntity, type);
    }

    /**
     * The level-bar helpers pass the bar view's own context, so labels resolve against the view's
     * resources.
     */
    public static String getString(IReportItemSetting self, Context context, int strId) {
        return context.getString(strId);
    }

    public static void settingProposal(IReportItemSetting self, @NonNull BaseViewHolder holder, ProposalEntity proposalEntity) {
        // A null proposal leaves every proposal view as it was, so a reused holder keeps the text
        // it last showed.
        if(proposalEntity == null) return;

        // An empty or null title skips the title view, which then keeps its earlier text; the
        // content is still set below.
        if(!TextUtils.isEmpty(proposalEntity.getTitle())){
            holder.setText(R.id.tv_proposalTitle, proposalEntity.getTitle());
        }

        //提议内容设置
        self.settingProposalContent(holder, proposalEntity);
    }

    public static void settingProposalContent(IReportItemSetting self, @NonNull BaseViewHolder holder, ProposalEntity proposalEntity) {
        // A null proposal or a null sub-proposal list sets nothing; an empty list still gets
        // through and writes an empty string.
        if(proposalEntity == null || proposalEntity.getSubProposals() == null){
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Joins the sub-proposals with a newline between each pair and none at the end, e.g.
        // ["a","b","c"] becomes "a\nb\nc".
        for(int i = 0;i<proposalEntity.getSubProposals().size(); i++){
            sb.append(proposalEntity.getSubProposals().get(i));
            if(i!=proposalEntity.getSubProposals().size()-1){
                sb.append("\n");
            }
        }
        holder.setText(R.id.tv_proposalContent,sb.toString());
    }

    public static void settingReportLevel(IReportItemSetting self, @NonNull BaseViewHolder holder, ProblemsEntity problemsEntity) {
        SegmentedBarView sbv = holder.getView(R.id.sbv_level);
        List<Segment> segments = new ArrayList<>();
        // Four bands split the 0–100 score: 0–25 none, 25–55 light, 55–75 middle, 75–100 weight;
        // for example, a score of 60 lands in the middle band.
        segments.add(new Segment(0, 25, self.getString(sbv.getContext(), R.string.label_level_none), Color.parseColor("#FFDCE9")));
        segments.add(new Segment(25, 55, self.getString(sbv.getContext(), R.string.label_level_light), Color.parseColor("#FFBAD2")));
        segments.add(new Segment(55, 75, self.getString(sbv.getContext(), R.string.label_level_middle), Color.parseColor("#FE97BB")));
        segments.add(new Segment(75, 100, self.getString(sbv.getContext(), R.string.label_level_weight), Color.parseColor("#F5678F")));

        sbv.setUserSampleSegmented(true);
        sbv.setShowDescriptionText(true);
        sbv.setSegments(segments);
        sbv.setValue(Float.valueOf(problemsEntity.getScore()), true);
    }

    /**
     * Overload for part results: uses three sensitive-level bands instead of the four problem
     * bands, each about a third of 0–100, with the same first three colours.
     */
    public static void settingReportLevel(IReportItemSetting self, @NonNull BaseViewHolder holder, PartResultsEntity partResultsEntity) {
        SegmentedBarView sbv = holder.getView(R.id.sbv_level);

        List<Segment> segments = new ArrayList<>();

        segments.add(new Segment(0, 33.33f, self.getString(sbv.getContext(), R.string.label_sensitive_level_1), Color.parseColor("#FFDCE9")));
        segments.add(new Segment(33.33f, 66.66f, self.getString(sbv.getContext(), R.string.label_sensitive_level_2), Color.parseColor("#FFBAD2")));
        segments.add(new Segment(66.6f, 100f, self.getString(sbv.getContext(), R.string.label_sensitive_level_3), Color.parseColor("#FE97BB")));

        sbv.setUserSampleSegmented(true);
        sbv.setShowDescriptionText(true);
        sbv.setSegments(segments);
        sbv.setValue(Float.valueOf(partResultsEntity.getScore()), true);
    }
}
