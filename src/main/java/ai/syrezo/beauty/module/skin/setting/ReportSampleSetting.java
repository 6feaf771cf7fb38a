package ai.syrezo.beauty.module.skin.setting;

import ai.syrezo.beauty.constant.SkinType;
import ai.syrezo.beauty.entity.SkinReportEntity;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The sample report's header and footer. The footer opens the full report, which asks a
 * logged-out user to log in first; after the login the sample page gives way to the full report.
 */
public class ReportSampleSetting extends BaseReportItemSetting {
    private final SkinType type;

    public ReportSampleSetting(SkinType type) {
        this.type = type;
    }

    @Override
    public void settingContent(@NonNull BaseViewHolder holder, SkinReportEntity reportEntity) {
        if (type != SkinType.TYPE_SKIN_SAMPLE_FOOTER) return;
        holder.itemView.setOnClickListener(v -> ARouter.getInstance().build("/skin/report")
                .withString("id", reportEntity.getId())
                .withString("entry", "/skin/samplereport")
                .navigation());
    }
}
