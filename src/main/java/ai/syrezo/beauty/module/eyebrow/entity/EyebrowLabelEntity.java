package ai.syrezo.beauty.module.eyebrow.entity;

public class EyebrowLabelEntity {
    private String faceDesc;
    private String noseDesc;
    private String eyebrowDesc;
    private String atriumDesc;

    public String getFaceDesc() {
        return faceDesc;
    }

    public String getNoseDesc() {
        return noseDesc;
    }

    public String getEyebrowDesc() {
        return eyebrowDesc;
    }

    public String getAtriumDesc() {
        return atriumDesc;
    }

    public void setFaceDesc(String faceDesc) {
        this.faceDesc = faceDesc;
    }

    public void setNoseDesc(String noseDesc) {
        this.noseDesc = noseDesc;
    }

    public void setEyebrowDesc(String eyebrowDesc) {
        this.eyebrowDesc = eyebrowDesc;
    }

    public void setAtriumDesc(String atriumDesc) {
        this.atriumDesc = atriumDesc;
    }
}
