/*
 * The face analysis for an uploaded photo: a face id, the sex as an int code, the face type name,
 * whether glasses were found and three feature verdicts. Each verdict (nose, five eyes, three
 * parts) is wrapped in FeatureResult. All fields but skipAnimation have only getters, so they are
 * filled by parsing, not by app code.
 */
package ai.syrezo.beauty.entity;

/**
 * Facial features of the uploaded face. skipAnimation is set locally when the request fails.
 */
public class FeaturesEntity {
    private String faceId;
    private int sex;
    private String faceTypeName;
    private boolean glasses;
    private FeatureResult nose;
    private FeatureResult fiveEyes;
    private FeatureResult threeParts;
    private boolean skipAnimation;

    /**
     * Holds one verdict as a result string; a feature the server leaves out stays null in the
     * outer object.
     */
    public static class FeatureResult {
        private String result;

        public String getResult() {
            return result;
        }
    }

    public String getFaceId() {
        return faceId;
    }

    public int getSex() {
        return sex;
    }

    public String getFaceTypeName() {
        return faceTypeName;
    }

    public boolean isGlasses() {
        return glasses;
    }

    public FeatureResult getNose() {
        return nose;
    }

    public FeatureResult getFiveEyes() {
        return fiveEyes;
    }

    public FeatureResult getThreeParts() {
        return threeParts;
    }

    public boolean isSkipAnimation() {
        return skipAnimation;
    }

    /**
     * The only setter, so the failure path can mark a result after it has been created.
     */
    public void setSkipAnimation(boolean skipAnimation) {
        this.skipAnimation = skipAnimation;
    }
}
