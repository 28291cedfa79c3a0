/*
 * Extends the shared fields of SimpleUserReportMeta with one user's totals (answers, exercises,
 * correct answers, time), a forecast score, trend points, a share id and last-year figures. The
 * has* methods decide which figures are usable: a negative score means absent, and a rank counts
 * only when it is positive and backed by a score or by answers. Every field here is read-only, so
 * values arrive from outside the public methods.
 */
package com.vallenix.tutor.data.zensazo.protal;

import com.vallenix.tutor.data.zensazo.question.report.TrendPoint;

public class SimpleUserReport extends SimpleUserReportMeta {
    private int answerCount;
    private int exerciseCount;
    private int correctCount;
    private int exerciseTime;
    private long exerciseId;
    private int exerciseDay;
    private double forecastScore;
    private String shareId;
    private TrendPoint[] trends; // 趋势点
    private double lastYearMaxScore;
    private int lastYearMaxQuestionCount;
    private String lastYearText;
    private long updatedTime;

    // 排名 > 0 且 有预测分
    public boolean hasScoreRankIndex() {
        return this.scoreRankIndex > 0 && hasForcastScore();
    }

    // 打败 > 0 且 做题数 > 0
    public boolean hasCountRankIndex() {
        return this.countRankIndex > 0 && getAnswerCount() > 0;
    }

    /**
     * Zero counts as a real score; only negative values mean there is no forecast.
     */
    public boolean hasForcastScore() {
        return this.forecastScore >= 0;
    }

    /**
     * Applies the same negative-means-absent rule to the parent's maxForecastScore.
     */
    public boolean hasMaxForecastScore() {
        return this.maxForecastScore >= 0;
    }

    public long getExerciseId() {
        return this.exerciseId;
    }

    public long getUpdatedTime() {
        return this.updatedTime;
    }

    public int getExerciseDay() {
        return this.exerciseDay;
    }

    public double getForecastScore() {
        return this.forecastScore;
    }

    public int getAnswerCount() {
        return this.answerCount;
    }

    public int getExerciseCount() {
        return this.exerciseCount;
    }

    public int getCorrectCount() {
        return this.correctCount;
    }

    public int getExerciseTime() {
        return this.exerciseTime;
    }

    public TrendPoint[] getTrends() {
        return this.trends;
    }

    public String getShareId() {
        return this.shareId;
    }

    public double getLastYearMaxScore() {
        return lastYearMaxScore;
    }

    public int getLastYearMaxQuestionCount() {
        return lastYearMaxQuestionCount;
    }

    public String getLastYearText() {
        return lastYearText;
    }

}
