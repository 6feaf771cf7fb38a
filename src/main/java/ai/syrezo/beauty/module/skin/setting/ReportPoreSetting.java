/*
 * Fills the pore problem card. settingProblemLevel draws the shared body; then, if the problem
 * exists, this adds the action button from its more data and the way to its detect image under the
 * pore tab.
 */
package ai.syrezo.beauty.module.skin.setting;

import ai.syrezo.beauty.constant.NaviJiancetuTab;
import ai.syrezo.beauty.constant.SkinType;
import ai.syrezo.beauty.entity.ProblemsEntity;
import ai.syrezo.beauty.entity.SkinReportEntity;
import ai.syrezo.beauty.util.PubFuncUtil;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 毛孔: level, proposal, action button and the way to its detect image.
 */
public class ReportPoreSetting extends BaseReportItemSetting {
    @Override
    public void settingContent(@NonNull BaseViewHolder holder, SkinReportEntity reportEntity) {
        ProblemsEntity item = settingProblemLevel(holder, reportEntity, SkinType.TYPE_PORE);
        // Stops when no pore problem was found, since there is no more data or detect data to
        // read.
        if (item == null) return;
        PubFuncUtil.setReportActionButtonIfNeed(holder, item.getMore());
        PubFuncUtil.settingNaviJiancetu2(holder, NaviJiancetuTab.TYPE_MAOKONG, item.getDetect());
    }
}
