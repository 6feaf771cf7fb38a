/*
 * Holds the four text results shown as labels. EyebrowAnimationLabel.setData reads each getter and
 * makes a label only for a non-empty value, so a field left null or empty is simply not shown.
 */
package ai.syrezo.beauty.module.eyebrow.entity;

public class EyebrowLabelEntity {
    private String faceDesc;
    private String noseDesc;
    private String fiveEyesDesc;
    private String threePartsDesc;

    public String getFaceDesc() {
        return faceDesc;
    }

    public String getNoseDesc() {
        return noseDesc;
    }

    public String getFiveEyesDesc() {
        return fiveEyesDesc;
    }

    public String getThreePartsDesc() {
        return threePartsDesc;
    }

    public void setFaceDesc(String faceDesc) {
        this.faceDesc = faceDesc;
    }

    public void setNoseDesc(String noseDesc) {
        this.noseDesc = noseDesc;
    }

    public void setFiveEyesDesc(String fiveEyesDesc) {
        this.fiveEyesDesc = fiveEyesDesc;
    }

    public void setThreePartsDesc(String threePartsDesc) {
        this.threePartsDesc = threePartsDesc;
    }
}
