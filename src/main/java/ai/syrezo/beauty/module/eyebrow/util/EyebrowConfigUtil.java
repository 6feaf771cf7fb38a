/*
 * Builds the lists of style tabs the type panel shows, each tab pairing a display title with an
 * EyebrowPanelEntity, and picks one recommended style from the face-type name in FeaturesEntity. A
 * caller first builds the female or male list, then passes it to the matching configRecommend
 * method, which inserts the recommended tab at the front and returns its index for selection.
 * styleOf maps a stored style key back to its enum value.
 */
package ai.syrezo.beauty.module.eyebrow.util;

import ai.syrezo.beauty.entity.FeaturesEntity;
import ai.syrezo.beauty.module.eyebrow.entity.EyebrowPanelEntity;
import ai.syrezo.beauty.module.eyebrow.view.ScrollerBarLayout;
import ai.syrezo.plastic.eyebrow.EyebrowStyle;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The style tabs for women and men, and the style recommended for a face shape, which is put in
 * front as the "推荐" tab.
 */
public class EyebrowConfigUtil {
    private static final String RECOMMEND = "推荐";

    public static List<ScrollerBarLayout.ItemEntity<EyebrowPanelEntity>> configFemaleEyebrow(Context context) {
        // Titles pair with styles by position, since items reads titles[i] for each style, so both
        // must have the same count and order.
        return items(new String[]{"标准眉", "柳叶眉", "一字眉", "弯月眉", "挑眉", "野生眉", "欧式眉"},
                EyebrowStyle.EYEBROW_STYLE_01, EyebrowStyle.EYEBROW_STYLE_02, EyebrowStyle.EYEBROW_STYLE_03,
                EyebrowStyle.EYEBROW_STYLE_04, EyebrowStyle.EYEBROW_STYLE_05, EyebrowStyle.EYEBROW_STYLE_06,
                EyebrowStyle.EYEBROW_STYLE_07);
    }

    public static List<ScrollerBarLayout.ItemEntity<EyebrowPanelEntity>> configMaleEyebrow(Context context) {
        // EYEBROW_STYLE_03 also appears in the female list, so one style can sit under two titles.
        return items(new String[]{"剑眉", "平直眉", "浓粗眉", "自然眉", "一字眉"},
                EyebrowStyle.EYEBROW_STYLE_08, EyebrowStyle.EYEBROW_STYLE_09, EyebrowStyle.EYEBROW_STYLE_10,
                EyebrowStyle.EYEBROW_STYLE_11, EyebrowStyle.EYEBROW_STYLE_03);
    }

    /**
     * A round face gets a lifted brow, a square one a soft arch, a long one a straight brow, any
     * other the standard one.
     */
    public static int configRecommendFemale(Context context, List<ScrollerBarLayout.ItemEntity<EyebrowPanelEntity>> list, FeaturesEntity features) {
        return recommend(list, features, EyebrowStyle.EYEBROW_STYLE_05, EyebrowStyle.EYEBROW_STYLE_04,
                EyebrowStyle.EYEBROW_STYLE_03, EyebrowStyle.EYEBROW_STYLE_01);
    }

    public static int configRecommendMale(Context context, List<ScrollerBarLayout.ItemEntity<EyebrowPanelEntity>> list, FeaturesEntity features) {
        return recommend(list, features, EyebrowStyle.EYEBROW_STYLE_08, EyebrowStyle.EYEBROW_STYLE_11,
                EyebrowStyle.EYEBROW_STYLE_09, EyebrowStyle.EYEBROW_STYLE_10);
    }

    /**
     * Linear search over all enum values; returns null when no style has the key, which callers
     * such as EyebrowStyleNameView must handle.
     */
    public static EyebrowStyle styleOf(int key) {
        for (EyebrowStyle style : EyebrowStyle.values()) {
            if (style.getKey() == key) {
                return style;
            }
        }
        return null;
    }

    private static int recommend(List<ScrollerBarLayout.ItemEntity<EyebrowPanelEntity>> list, FeaturesEntity features,
                                 EyebrowStyle round, EyebrowStyle square, EyebrowStyle longFace, EyebrowStyle other) {
        // Without features the face name is null, no comparison matches and the last style, other,
        // is chosen.
        String face = features == null ? null : features.getFaceTypeName();
        EyebrowStyle style = "圆脸".equals(face) ? round : "方脸".equals(face) ? square : "长脸".equals(face) ? longFace : other;
        // Inserting at index 0 shifts every other tab right by one; calling this twice on the same
        // list adds two recommended tabs.
        list.add(0, new ScrollerBarLayout.ItemEntity<>(RECOMMEND, new EyebrowPanelEntity(style)));
        return 0;
    }

    private static List<ScrollerBarLayout.ItemEntity<EyebrowPanelEntity>> items(String[] titles, EyebrowStyle... styles) {
        List<ScrollerBarLayout.ItemEntity<EyebrowPanelEntity>> list = new ArrayList<>();
        for (int i = 0; i < styles.length; i++) {
            list.add(new ScrollerBarLayout.ItemEntity<>(titles[i], new EyebrowPanelEntity(styles[i])));
        }
        return list;
    }
}
