package ai.syrezo.beauty.entity;

/**
 * 用户设置
 */

public class UserSettingEntity {
}
