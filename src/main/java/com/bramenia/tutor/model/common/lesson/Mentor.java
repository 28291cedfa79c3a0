/*
 * Mentor attached to a team, with contact and display details. toMentorTeacher turns it into a
 * TeacherBasic marked as a mentor so it can sit alongside teacher entries.
 */
package com.bramenia.tutor.model.common.lesson;

import com.vallenix.tutor.common.model.BaseData;
import com.google.gson.annotations.SerializedName;
import com.bramenia.tutor.model.common.teacher.TeacherBasic;

public class Mentor extends BaseData {
    private int id;

    /**
     * Bound to the JSON key "nickname".
     */
    @SerializedName("nickname")
    private String name;
    private String shortName;

    /**
     * Not read by any method here. toMentorTeacher uses teacherAvatarId instead.
     */
    @Deprecated
    private String avatarId;

    private String teacherAvatarId;

    private String school;

    private String weixinAccount;

    private String weixinQRCodeImageId;

    private String mentorDesc;

    private String mentorType;

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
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

    public String getWeixinQRCodeImageId() {
        return weixinQRCodeImageId;
    }

    public String getMentorDesc() {
        return mentorDesc;
    }

    public String getMentorType() {
        return mentorType;
    }

    /**
     * Builds a new TeacherBasic from id, name and teacherAvatarId on each call and flags it as a
     * mentor. Changes to the returned object do not affect this Mentor.
     */
    public TeacherBasic toMentorTeacher() {
        TeacherBasic teacherBasic = new TeacherBasic(id, name, teacherAvatarId);
        teacherBasic.setMentorTeacher(true);
        return teacherBasic;
    }
}
