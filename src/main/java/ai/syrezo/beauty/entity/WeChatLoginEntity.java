package ai.syrezo.beauty.entity;

/**
 * The answer to a WeChat login: the token of a login, or (with 40018) the openId that a phone is still to be bound to.
 */
public class WeChatLoginEntity extends LoginEntity {
    private String openId;

    public String getOpenId() {
        return openId;
    }
}
