/*
 * Renders a skin report as a multi-type list in which each item type selects both a layout and a
 * binder object. The constructor registers a layout for each SkinType index. A static map from the
 * same indexes to IReportItemSetting instances supplies the binders. convert looks up the binder
 * by the item's type and hands it the holder and the item's entity. A new report section therefore
 * needs both a layout registration and a map entry under the same index.
 */
package ai.syrezo.beauty.adapter;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.constant.SkinType;
import ai.syrezo.beauty.entity.SkinReportRecyclerItemEntity;
import ai.syrezo.beauty.module.skin.setting.IReportItemSetting;
import ai.syrezo.beauty.module.skin.setting.ReportBlackHeadSetting;
import ai.syrezo.beauty.module.skin.setting.ReportDarkCircleSetting;
import ai.syrezo.beauty.module.skin.setting.ReportDryOilySetting;
import ai.syrezo.beauty.module.skin.setting.ReportFullfaceSetting;
import ai.syrezo.beauty.module.skin.setting.ReportNoWentiSetting;
import ai.syrezo.beauty.module.skin.setting.ReportPockmarkSetting;
import ai.syrezo.beauty.module.skin.setting.ReportPoreSetting;
import ai.syrezo.beauty.module.skin.setting.ReportSampleSetting;
import ai.syrezo.beauty.module.skin.setting.ReportSensitiveSetting;
import ai.syrezo.beauty.module.skin.setting.ReportSkinColorSetting;
import ai.syrezo.beauty.module.skin.setting.ReportSmoothnessSetting;
import ai.syrezo.beauty.module.skin.setting.ReportSpotSetting;
import ai.syrezo.beauty.module.skin.setting.ReportSummarySetting;
import ai.syrezo.beauty.module.skin.setting.ReportTextureSetting;
import ai.syrezo.beauty.module.skin.setting.ReportWrinkleSetting;

import android.util.Log;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkinReportAdapter extends BaseMultiItemQuickAdapter<SkinReportRecyclerItemEntity, BaseViewHolder> {
    /**
     * Built once when the class loads, through an anonymous HashMap subclass with an instance
     * initializer. Every adapter instance therefore shares the same binder objects, and any state
     * a binder keeps is shared as well.
     */
    private static Map<Integer, IReportItemSetting> mapRptSettings = new HashMap<Integer, IReportItemSetting>() {{
        put(SkinType.TYPE_SUMMARY.getIndex(), new ReportSummarySetting());
        put(SkinType.TYPE_DRY_OILY.getIndex(), new ReportDryOilySetting());
        put(SkinType.TYPE_SMOOTHNESS.getIndex(), new ReportSmoothnessSetting());
        put(SkinType.TYPE_DARK_CIRCLE.getIndex(), new ReportDarkCircleSetting());
        put(SkinType.TYPE_POCKMARK.getIndex(), new ReportPockmarkSetting());
        put(SkinType.TYPE_BLACK_HEAD.getIndex(), new ReportBlackHeadSetting());
        put(SkinType.TYPE_PORE.getIndex(), new ReportPoreSetting());
        put(SkinType.TYPE_SKIN_COLOR.getIndex(), new ReportSkinColorSetting());
        put(SkinType.TYPE_SKIN_SPOT.getIndex(), new ReportSpotSetting());
        put(SkinType.TYPE_SENSITIVE.getIndex(), new ReportSensitiveSetting());
        put(SkinType.TYPE_TEXTURE.getIndex(), new ReportTextureSetting());
        put(SkinType.TYPE_WRINKLE.getIndex(), new ReportWrinkleSetting());
        put(SkinType.TYPE_FULLFACE.getIndex(), new ReportFullfaceSetting());
        // Each of these three binders is built with its own type. This lets one binder class serve
        // three kinds of rows that share the item_skin_report_no_wenti layout. The two sample
        // types below work the same way.
        put(SkinType.TYPE_SKIN_NO_JIXUJIEJUE.getIndex(), new ReportNoWentiSetting(SkinType.TYPE_SKIN_NO_JIXUJIEJUE));
        put(SkinType.TYPE_SKIN_NO_YOUDAITIGAO.getIndex(), new ReportNoWentiSetting(SkinType.TYPE_SKIN_NO_YOUDAITIGAO));
        put(SkinType.TYPE_SKIN_NO_ZHUYIBAOYANG.getIndex(), new ReportNoWentiSetting(SkinType.TYPE_SKIN_NO_ZHUYIBAOYANG));
        put(SkinType.TYPE_SKIN_SAMPLE_HEADER.getIndex(), new ReportSampleSetting(SkinType.TYPE_SKIN_SAMPLE_HEADER));
        put(SkinType.TYPE_SKIN_SAMPLE_FOOTER.getIndex(), new ReportSampleSetting(SkinType.TYPE_SKIN_SAMPLE_FOOTER));
    }};

    public SkinReportAdapter(List<SkinReportRecyclerItemEntity> data) {
        // The keys here are the same SkinType indexes used in mapRptSettings. A type registered
        // here without a map entry still gets its layout inflated.
        super(data);
        addItemType(SkinType.TYPE_SUMMARY.getIndex(), R.layout.item_skin_report_summary);
        addItemType(SkinType.TYPE_DRY_OILY.getIndex(), R.layout.item_skin_report_dry_oily);
        addItemType(SkinType.TYPE_SMOOTHNESS.getIndex(), R.layout.item_skin_report_smoothness);
        addItemType(SkinType.TYPE_DARK_CIRCLE.getIndex(), R.layout.item_skin_report_dark_circle);
        addItemType(SkinType.TYPE_POCKMARK.getIndex(), R.layout.item_skin_report_pockmark);
        addItemType(SkinType.TYPE_BLACK_HEAD.getIndex(), R.layout.item_skin_report_black_head);
        addItemType(SkinType.TYPE_PORE.getIndex(), R.layout.item_skin_report_pore);
        addItemType(SkinType.TYPE_SKIN_COLOR.getIndex(), R.layout.item_skin_report_skin_color);
        addItemType(SkinType.TYPE_SKIN_SPOT.getIndex(), R.layout.item_skin_report_spot);
        addItemType(SkinType.TYPE_SENSITIVE.getIndex(), R.layout.item_skin_report_tolerance);
        addItemType(SkinType.TYPE_TEXTURE.getIndex(), R.layout.item_skin_report_compactness);
        addItemType(SkinType.TYPE_WRINKLE.getIndex(), R.layout.item_skin_report_wrinkle);
        // The footer type has a layout but no entry in mapRptSettings. convert takes the logging
        // branch for it, and the row shows the layout as inflated.
        addItemType(SkinType.TYPE_SKIN_FOOTER.getIndex(), R.layout.item_skin_report_footer);
        addItemType(SkinType.TYPE_FULLFACE.getIndex(), R.layout.item_skin_report_fullface);
        // Three types map to one layout; their binders tell them apart.
        addItemType(SkinType.TYPE_SKIN_NO_JIXUJIEJUE.getIndex(), R.layout.item_skin_report_no_wenti);
        addItemType(SkinType.TYPE_SKIN_NO_YOUDAITIGAO.getIndex(), R.layout.item_skin_report_no_wenti);
        addItemType(SkinType.TYPE_SKIN_NO_ZHUYIBAOYANG.getIndex(), R.layout.item_skin_report_no_wenti);
        addItemType(SkinType.TYPE_SKIN_SAMPLE_HEADER.getIndex(), R.layout.item_skin_report_sample_header);
        addItemType(SkinType.TYPE_SKIN_SAMPLE_FOOTER.getIndex(), R.layout.item_skin_report_sample_footer);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SkinReportRecyclerItemEntity item) {
        // The lookup uses the item's type index. All binding is delegated to the setting, which
        // receives only the item's entity.
        IReportItemSetting itemSetting = mapRptSettings.get(item.getItemType());
        if (itemSetting != null) {
            itemSetting.settingContent(helper, item.getEntity());
        } else {
            // A type with no setting is logged rather than thrown, so the row keeps its inflated
            // layout.
            Log.e(TAG, "convert. but not found IReportItemSetting for type = " + item.getItemType());
        }
    }
}
