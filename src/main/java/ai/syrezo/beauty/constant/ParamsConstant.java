/*
 * Holds parameter key strings for app, device and request metadata such as nonce, timestamp and
 * sign. Several keys are shorter than their constant names; for example, TIMESTAMP is ts and
 * CHANNEL is ch.
 */
package ai.syrezo.beauty.constant;

public class ParamsConstant {
    public static final String APP_ID = "appId";
    public static final String APP_VER = "ver";
    public static final String CHANNEL = "ch";
    public static final String NONCE = "nonce";
    public static final String OS_TYPE = "os";
    public static final String OS_VER = "osVer";
    public static final String SIGN = "sign";
    public static final String TIMESTAMP = "ts";
    public static final String UUID = "uuid";
}
