package ai.syrezo.beauty.module.eyebrow.entity;

import ai.syrezo.plastic.eyebrow.EyebrowStyle;

/**
 * The style behind one tab of the eyebrow style panel.
 */
public class EyebrowPanelEntity {
    private final EyebrowStyle eyebrowStyle;

    public EyebrowPanelEntity(EyebrowStyle eyebrowStyle) {
        this.eyebrowStyle = eyebrowStyle;
    }

    public EyebrowStyle getEyebrowStyle() {
        return eyebrowStyle;
    }
}
