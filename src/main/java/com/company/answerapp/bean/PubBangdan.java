/*
 * Holds a ranked player's nickname, level and avatar as Gson reads them by field name. It does not
 * extend BaseData, so it carries no code or msg of its own. All values are strings.
 */
package com.company.answerapp.bean;

import java.io.Serializable;

/**
 * One row of the index/ranking day or week list.
 */
public class PubBangdan implements Serializable {
    public String nickname;
    public String level;
    public String avatar;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
