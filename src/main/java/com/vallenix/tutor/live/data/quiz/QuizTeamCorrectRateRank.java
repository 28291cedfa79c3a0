/*
 * Holds team ranking data for one quiz: an answered-user count, an episode-wide average correct
 * rate, ids, and a list of leading team entries. Each entry is exposed through the TeamRankInfo
 * interface.
 */
package com.vallenix.tutor.live.data.quiz;

import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.module.large.quiz.TeamRankInfo;

import java.util.List;

public class QuizTeamCorrectRateRank extends BaseData{
    private int answeredUserCount;
    private double avgCorrectRateInEpisode;
    private List<QuizTeamCorrectRateRankItem> leadingItems;
    private long quizId;
    private int scoreRankId;

    public int getAnsweredUserCount() {
        return answeredUserCount;
    }

    public double getAvgCorrectRateInEpisode() {
        return avgCorrectRateInEpisode;
    }

    public List<QuizTeamCorrectRateRankItem> getLeadingItems() {
        return leadingItems;
    }

    /**
     * Replaces the list reference with the one given.
     */
    public void setLeadingItems(List<QuizTeamCorrectRateRankItem> leadingItems) {
        this.leadingItems = leadingItems;
    }

    public long getQuizId() {
        return quizId;
    }

    public int getScoreRankId() {
        return scoreRankId;
    }

    /**
     * Most getters here implement TeamRankInfo; getScore is the one that is not an override.
     */
    public static class QuizTeamCorrectRateRankItem extends BaseData implements TeamRankInfo {
        private int deltaScore;
        private int ordinal;
        private double score;
        private int teamId;
        private String teamName;
        private double avgCorrectRate;

        /**
         * The constructor is package-private, so only code in this package can build entries.
         * Score is not a parameter and stays 0.0 for entries made here.
         */
        QuizTeamCorrectRateRankItem(final double avgCorrectRate, final int deltaScore, final int ordinal, final int teamId, final String teamName) {
            this.avgCorrectRate = avgCorrectRate;
            this.deltaScore = deltaScore;
            this.ordinal = ordinal;
            this.teamId = teamId;
            this.teamName = teamName;
        }

        /**
         * The interface's correct rate is this entry's average correct rate.
         */
        @Override
        public double getCorrectRate() {
            return avgCorrectRate;
        }

        @Override
        public int getDeltaScore() {
            return deltaScore;
        }

        @Override
        public int getOrdinal() {
            return ordinal;
        }

        public double getScore() {
            return score;
        }

        @Override
        public int getTeamId() {
            return teamId;
        }

        @Override
        public String getTeamName() {
            return teamName;
        }
    }
}
