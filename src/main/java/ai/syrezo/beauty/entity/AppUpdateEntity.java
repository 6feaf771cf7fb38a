/*
 * A server answer to the update check: a download link, a version name, release notes and two int
 * flags, one for whether a newer version exists and one for whether to show the update popup.
 */
package ai.syrezo.beauty.entity;

public class AppUpdateEntity {
    private String downloadUrl;
    private int hasUpdateVersion;
    private int showUpdatePopout;
    private String versionName;
    private String content;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getHasUpdateVersion() {
        return hasUpdateVersion;
    }

    public int getShowUpdatePopout() {
        return showUpdatePopout;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }
}
