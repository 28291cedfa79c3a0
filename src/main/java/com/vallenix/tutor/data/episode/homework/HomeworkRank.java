/*
 * One ranking entry for a homework, pairing a user's id, nickname and avatar id with a rank and
 * submission time. HomeworkReport uses it for the viewer and for the top list.
 */
package com.vallenix.tutor.data.episode.homework;

import com.vallenix.tutor.common.data.BaseData;

public class HomeworkRank extends BaseData {

    private int userId;
    private String nickname;
    private int rank;
    private long submittedTime;
    private String avatarId;

    public int getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRank() {
        return rank;
    }

    public long getSubmittedTime() {
        return submittedTime;
    }

    public String getAvatarId() {
        return avatarId;
    }
}
