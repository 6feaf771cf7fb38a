package ai.syrezo.beauty.entity;

import java.util.List;

/**
 * One body part of the server's detect list: its type and name, the detect standard text and the
 * sub-detects of that part.
 */
public class JiancetuListItemEntity {
    private String partType;
    private String partName;
    /**
     * When null or empty, JiancetuTabItemEntity hides the help for this part.
     */
    private String detectStandard;
    private List<JiancetuSubDetectsEntity> subDetects;

    public String getPartType() {
        return partType;
    }

    public String getPartName() {
        return partName;
    }

    public String getDetectStandard() {
        return detectStandard;
    }

    public List<JiancetuSubDetectsEntity> getSubDetects() {
        return subDetects;
    }
}
