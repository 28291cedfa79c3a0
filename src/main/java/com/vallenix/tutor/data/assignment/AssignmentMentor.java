/*
 * Carries the teacher shown with an assignment report, namely a numeric id, an avatar id and a
 * nickname, each returned as stored.
 */
package com.vallenix.tutor.data.assignment;

import com.vallenix.tutor.common.data.BaseData;

public class AssignmentMentor extends BaseData {

    private int teacherId;

    private String avatarId;

    private String nickname;

    public int getTeacherId() {
        return teacherId;
    }

    public String getAvatarId() {
        return avatarId;
    }

    public String getNickname() {
        return nickname;
    }
}
