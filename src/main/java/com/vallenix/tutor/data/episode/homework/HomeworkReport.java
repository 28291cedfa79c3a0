/*
 * Gathers what a finished homework shows: the Homework, episode name, exercise report, mentor
 * nickname and type, reward score and ranking data. Each part is a separate object reached through
 * its getter, and any reference field that was never set is null.
 */
package com.vallenix.tutor.data.episode.homework;

import com.vallenix.tutor.common.data.BaseData;

import java.util.List;

public class HomeworkReport extends BaseData {

    private Homework homework;
    private String episodeName;
    private HomeworkExerciseReport exerciseReport;

    private String mentorNickname;
    private String mentorType;
    private int rewardScore;

    /**
     * Held apart from topRanks. The code does not check whether this entry also appears in that
     * list.
     */
    private HomeworkRank myRank;
    private List<HomeworkRank> topRanks;

    public Homework getHomework() {
        return homework;
    }

    public HomeworkExerciseReport getExerciseReport() {
        return exerciseReport;
    }

    public HomeworkRank getMyRank() {
        return myRank;
    }

    public List<HomeworkRank> getTopRanks() {
        return topRanks;
    }

    public String getMentorNickname() {
        return mentorNickname;
    }

    public String getMentorType() {
        return mentorType;
    }

    public String getEpisodeName() {
        return episodeName;
    }

    public int getRewardScore() {
        return rewardScore;
    }
}
