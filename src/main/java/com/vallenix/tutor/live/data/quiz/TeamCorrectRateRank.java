/*
 * Holds one question's team correct-rate ranking: how many users answered, how many answered
 * correctly, an average rate for the episode, the ranked team rows and the caller's own team row,
 * plus ids for the rank, episode and question. All fields are private with getters only, and the
 * class assigns none of them itself. The nested row type implements TeamRankInfo, so code written
 * against that interface can read these rows and QuizRankItem rows alike.
 */
package com.vallenix.tutor.live.data.quiz;

import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.module.large.quiz.TeamRankInfo;

import java.util.List;

public class TeamCorrectRateRank extends BaseData {

    public int getAnsweredUserCount() {
        return answeredUserCount;
    }

    public double getAvgCorrectRateInEpisode() {
        return avgCorrectRateInEpisode;
    }

    public int getCorrectUserCount() {
        return correctUserCount;
    }


    private int answeredUserCount;
    private double avgCorrectRateInEpisode;
    private int correctUserCount;
    /**
     * The caller's own team row is held apart from rankItems, and nothing here requires it to
     * appear in that list.
     */
    private TeamCorrectRateRankItem myTeamRankItem;

    public TeamCorrectRateRankItem getMyTeamRankItem() {
        return myTeamRankItem;
    }

    public List<TeamCorrectRateRankItem> getRankItems() {
        return rankItems;
    }

    public int getScoreRankId() {
        return scoreRankId;
    }

    public int getEpisodeId() {
        return episodeId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public int getSingleQuestionOrdinalInClass() {
        return singleQuestionOrdinalInClass;
    }

    /**
     * Stays null when never filled, since no default list is created.
     */
    private List<TeamCorrectRateRankItem> rankItems;
    private int scoreRankId;
    private int episodeId;
    private int questionId;
    private int singleQuestionOrdinalInClass;
    /**
     * Each getter returns its field as stored, so getCorrectRate keeps whatever scale the data
     * carries.
     */
    public static class TeamCorrectRateRankItem extends BaseData implements TeamRankInfo {

        @Override
        public double getCorrectRate() {
            return correctRate;
        }

        @Override
        public int getDeltaScore() {
            return deltaScore;
        }

        @Override
        public int getOrdinal() {
            return ordinal;
        }

        @Override
        public int getTeamId() {
            return teamId;
        }

        @Override
        public String getTeamName() {
            return teamName;
        }


        private double correctRate;
        private int deltaScore;
        private int ordinal;
        private int teamId;
        private String teamName;
    }

}
