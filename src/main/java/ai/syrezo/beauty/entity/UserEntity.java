/*
 * A user as an id, nickname, avatar, birthday string and an integer sex. All five are read-only
 * through getters, with no setters.
 */
package ai.syrezo.beauty.entity;

public class UserEntity {
    private String id;
    private String nickname;
    private String avatar;
    private int sex;
    private String birthday;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }
}
