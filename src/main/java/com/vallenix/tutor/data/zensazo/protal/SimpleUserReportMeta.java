/*
 * Holds the population-level figures of a report: user id, maximum and average forecast scores,
 * maximum question count, user total, two rank indexes, sigma and full mark. The fields are
 * protected, so SimpleUserReport tests them directly. set copies every one of them from another
 * instance, overwriting all current values.
 */
package com.vallenix.tutor.data.zensazo.protal;

import com.vallenix.android.tutorcommon.data.BaseData;

public class SimpleUserReportMeta extends BaseData {
    protected int userId;
    protected double maxForecastScore; // 最大预测分
    protected double avgForecastScore; // 平均预测分

    protected int maxQuestionCount;
    protected int totalUserCount; // 统计总人数
    protected int scoreRankIndex; // 排名
    protected int countRankIndex; // 打败
    protected double sigma;

    protected int fullMark;

    /**
     * Copies field by field through the getters, so a subclass that overrides a getter changes
     * what gets copied; meta must not be null. Passing a SimpleUserReport copies only these
     * inherited fields and leaves the receiver's own totals untouched.
     */
    public void set(SimpleUserReportMeta meta) {
        this.userId = meta.getUserId();
        this.maxForecastScore = meta.getMaxForecastScore();
        this.avgForecastScore = meta.getAvgForecastScore();
        this.maxQuestionCount = meta.getMaxQuestionCount();
        this.totalUserCount = meta.getTotalUserCount();
        this.scoreRankIndex = meta.getScoreRankIndex();
        this.countRankIndex = meta.getCountRankIndex();
        this.sigma = meta.getSigma();
        this.fullMark = meta.getFullMark();
    }

    public int getUserId() {
        return this.userId;
    }

    /**
     * userId is the only field with a setter; the others change only through set or through
     * subclasses.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public double getMaxForecastScore() {
        return this.maxForecastScore;
    }

    public double getAvgForecastScore() {
        return this.avgForecastScore;
    }


    public int getMaxQuestionCount() {
        return this.maxQuestionCount;
    }

    public int getTotalUserCount() {
        return this.totalUserCount;
    }

    public int getScoreRankIndex() {
        return this.scoreRankIndex;
    }

    public int getCountRankIndex() {
        return this.countRankIndex;
    }

    public double getSigma() {
        return sigma;
    }

    public int getFullMark() {
        return fullMark;
    }
}
