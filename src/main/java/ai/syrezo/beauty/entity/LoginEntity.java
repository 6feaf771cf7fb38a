/*
 * Holds the token of a login; WeChatLoginEntity extends it with an openId.
 */
package ai.syrezo.beauty.entity;

public class LoginEntity {
    private String token;

    public String getToken() {
        return token;
    }
}
