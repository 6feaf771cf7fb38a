/*
 * Fills the full-face card with the problem's name, no help icon and a way to its detect images
 * under the full-face tab.
 */
package ai.syrezo.beauty.module.skin.setting;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.constant.NaviJiancetuTab;
import ai.syrezo.beauty.constant.SkinType;
import ai.syrezo.beauty.entity.ProblemsEntity;
import ai.syrezo.beauty.entity.SkinReportEntity;
import ai.syrezo.beauty.util.PubFuncUtil;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 全脸: the way to all detect images.
 */
public class ReportFullfaceSetting extends BaseReportItemSetting {
    @Override
    public void settingContent(@NonNull BaseViewHolder holder, SkinReportEntity reportEntity) {
        ProblemsEntity item = findProblemEntity(reportEntity, SkinType.TYPE_FULLFACE);
        // Without a full-face problem the card is left as it is; the fragment adds this row only
        // when that problem exists.
        if (item == null) return;
        holder.setText(R.id.tv_title, item.getPartName());
        holder.setVisible(R.id.iv_help, false);
        PubFuncUtil.settingGotoFullface(holder, NaviJiancetuTab.TYPE_FULLFACE, item.getDetect());
    }
}
