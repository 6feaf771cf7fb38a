package ai.syrezo.beauty.eventbus;

/**
 * 用户信息
 */

public class UserInfoEvent {
}
