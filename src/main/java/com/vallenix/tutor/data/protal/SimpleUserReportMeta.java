/*
 * Holds the score and rank figures a report carries: maximum and average forecast score, maximum
 * question count, user total, two rank indexes, sigma and full mark, plus the user id. Fields are
 * protected so SimpleUserReport reads them directly, and set copies them all from another
 * instance.
 */
package com.vallenix.tutor.data.protal;

import com.vallenix.android.common.data.BaseData;

public class SimpleUserReportMeta extends BaseData {
    protected int userId;
    protected double maxForecastScore;
    protected double avgForecastScore;
    protected int maxQuestionCount;

    protected int totalUserCount;
    protected int scoreRankIndex;
    protected int countRankIndex;
    protected double sigma;
    protected int fullMark;

    /**
     * Copies all nine fields by value from the argument, overwriting this object's values; a field
     * added to the class must also be added here or copies keep the old value. A null argument
     * throws NullPointerException.
     */
    public void set(SimpleUserReportMeta simpleUserReportMeta) {
        userId = simpleUserReportMeta.getUserId();
        maxForecastScore = simpleUserReportMeta.getMaxForecastScore();
        avgForecastScore = simpleUserReportMeta.getAvgForecastScore();
        maxQuestionCount = simpleUserReportMeta.getMaxQuestionCount();
        totalUserCount = simpleUserReportMeta.getTotalUserCount();
        scoreRankIndex = simpleUserReportMeta.getScoreRankIndex();
        countRankIndex = simpleUserReportMeta.getCountRankIndex();
        sigma = simpleUserReportMeta.getSigma();
        fullMark = simpleUserReportMeta.getFullMark();
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public double getMaxForecastScore() {
        return maxForecastScore;
    }

    public double getAvgForecastScore() {
        return avgForecastScore;
    }

    public int getMaxQuestionCount() {
        return maxQuestionCount;
    }

    public int getTotalUserCount() {
        return totalUserCount;
    }

    public int getScoreRankIndex() {
        return scoreRankIndex;
    }

    public int getCountRankIndex() {
        return countRankIndex;
    }

    public double getSigma() {
        return sigma;
    }

    public int getFullMark() {
        return fullMark;
    }
}
