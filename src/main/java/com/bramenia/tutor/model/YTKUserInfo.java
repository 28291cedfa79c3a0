/*
 * Plain user record extending BaseData: a nickname, the time that nickname was last updated, and
 * an avatar id, exposed through getters and setters.
 */
package com.bramenia.tutor.model;

import com.vallenix.tutor.common.model.BaseData;

public class YTKUserInfo extends BaseData {

    private String nickname;
    /**
     * Has no setter here, so unless filled from outside these methods it keeps the long default of
     * 0; it is read through getNickNameUpdateTime.
     */
    private long nicknameUpdatedTime;
    private String avatarId;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getNickNameUpdateTime() {
        return nicknameUpdatedTime;
    }

    public String getAvatarId() {
        return avatarId;
    }

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }
}
