/*
 * Holds two string tags, photo and video, naming a media kind.
 */
package ai.syrezo.beauty.constant;

public class MediaType {
    public static final String PHOTO = "photo";
    public static final String VIDEO = "video";
}
