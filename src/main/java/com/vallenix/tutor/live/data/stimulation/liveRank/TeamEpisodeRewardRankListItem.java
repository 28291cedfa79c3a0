/*
 * One student's row in the team episode reward ranking: position, reward count, student id and
 * nickname. It has getters only and no setters, so its values are set from outside the class.
 */
package com.vallenix.tutor.live.data.stimulation.liveRank;

import com.vallenix.tutor.live.common.data.BaseData;

public class TeamEpisodeRewardRankListItem extends BaseData {

    public int getOrdinal() {
        return ordinal;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public int getStudentId() {
        return studentId;
    }

    public String getStudentNickname() {
        return studentNickname;
    }

    private int ordinal;
    private int rewardCount;
    private int studentId;
    private String studentNickname;

}
