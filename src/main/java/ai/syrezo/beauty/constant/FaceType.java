/*
 * String keys for seven face shapes. Each value is the constant's name in lower case, for example
 * ROUND_FACE is round_face.
 */
package ai.syrezo.beauty.constant;

public class FaceType {
    /**
     * 脸型类型
     */
    public static final String OVAL_FACE = "oval_face"; //鹅蛋脸
    public static final String DIAMOND_FACE = "diamond_face"; //菱形脸
    public static final String LONG_FACE = "long_face"; //长脸
    public static final String NORMAL_FACE = "normal_face"; //正常脸
    public static final String POINTED_FACE = "pointed_face"; //尖脸
    public static final String ROUND_FACE = "round_face"; //圆脸
    public static final String SQUARE_FACE = "square_face"; //方脸
}
