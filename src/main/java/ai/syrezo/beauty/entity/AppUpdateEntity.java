package ai.syrezo.beauty.entity;

public class AppUpdateEntity {
    private String downloadUrl;
    private int hasUpdateVersion;
    private int showUpdatePopout;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getHasUpdateVersion() {
        return hasUpdateVersion;
    }

    public int getShowUpdatePopout() {
        return showUpdatePopout;
    }
}
