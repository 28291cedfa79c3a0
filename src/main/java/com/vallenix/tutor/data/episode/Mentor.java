/*
 * Describes a team mentor with name, avatar, school, contact account, description and type.
 */
package com.vallenix.tutor.data.episode;

import com.vallenix.tutor.common.data.BaseData;
import com.google.gson.annotations.SerializedName;

public class Mentor extends BaseData {
    /**
     * Gson reads this field from the JSON key "nickname", so renaming the field leaves parsing
     * intact, but changing the annotation breaks it.
     */
    @SerializedName("nickname")
    private String name;

    private String teacherAvatarId;
    /**
     * Deprecated and has no getter; teacherAvatarId is the avatar exposed to callers.
     */
    @Deprecated
    private String avatarId;

    private String school;
    private String weixinAccount;
    private String mentorDesc;
    private String mentorType;


    public String getName() {
        return name;
    }

    public String getTeacherAvatarId() {
        return teacherAvatarId;
    }

    public String getSchool() {
        return school;
    }

    public String getWeixinAccount() {
        return weixinAccount;
    }

    public String getMentorDesc() {
        return mentorDesc;
    }

    public String getMentorType() {
        return mentorType;
    }
}
