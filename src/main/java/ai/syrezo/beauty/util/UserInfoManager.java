/*
 * Holds the current user's entity in memory through an eagerly created singleton. Only a setter is
 * exposed, and nothing is saved to disk.
 */
package ai.syrezo.beauty.util;

import ai.syrezo.beauty.entity.UserEntity;

/**
 * 当前登录用户资料缓存
 */
public class UserInfoManager {

    private static final UserInfoManager instance = new UserInfoManager();

    private UserEntity userEntity;

    public static UserInfoManager getInstance() {
        return instance;
    }

    public void setUserEntity(UserEntity userEntity) {
        this.userEntity = userEntity;
    }
}
