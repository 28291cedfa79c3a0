/*
 * Holds a mentor's profile as private string fields exposed only through getters; no setter or
 * constructor assigns them, so within this class every field stays null unless it is set from
 * outside.
 */
package com.vallenix.tutor.live.common.data;

public class Mentor extends BaseData {

    private String teacherAvatarId;
    private String nickname;
    private String avatarId;
    private String school;
    private String weixinAccount;
    private String mentorType;

    public String getTeacherAvatarId() {
        return teacherAvatarId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarId() {
        return avatarId;
    }

    public String getSchool() {
        return school;
    }

    public String getWeixinAccount() {
        return weixinAccount;
    }

    public String getMentorType() {
        return mentorType;
    }
}
