/*
 * Holds the URL of one image, which a getter exposes and nothing sets.
 */
package ai.syrezo.beauty.entity;

public class ImagesEntity {
    private String url;

    public String getUrl() {
        return url;
    }
}
