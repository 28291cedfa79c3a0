/*
 * Adds one user's exercise figures, score trend and prior-year figures to the inherited report
 * statistics, plus checks that decide whether rank and score values are present. A negative score
 * counts as absent, and a rank index of 0 or less counts as no rank.
 */
package com.vallenix.tutor.data.protal;

import com.vallenix.tutor.data.zensazo.question.report.TrendPoint;

public class SimpleUserReport extends SimpleUserReportMeta {
    private int exerciseId;
    private long updatedTime;
    private int exerciseDay;
    private double forecastScore;
    private int answerCount;
    private int exerciseCount;
    private int correctCount;
    private int exerciseTime;
    private TrendPoint[] trends;
    private String shareId;
    private double lastYearMaxScore;
    private int lastYearMaxQuestionCount;
    private String lastYearText;

    /**
     * Both conditions must hold: scoreRankIndex 12 with forecastScore -1 gives false, since
     * hasForcastScore rejects the negative score.
     */
    public boolean hasScoreRankIndex() {
        return scoreRankIndex > 0 && hasForcastScore();
    }

    /**
     * A count rank is present only once the user has at least one answer; countRankIndex 5 with
     * answerCount 0 gives false.
     */
    public boolean hasCountRankIndex() {
        return countRankIndex > 0 && getAnswerCount() > 0;
    }

    public boolean hasForcastScore() {
        return forecastScore >= 0;
    }

    /**
     * Reads the inherited maxForecastScore with the same negative-means-absent rule as
     * hasForcastScore.
     */
    public boolean hasMaxForecastScore() {
        return maxForecastScore >= 0;
    }

    public int getExerciseId() {
        return exerciseId;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public int getExerciseDay() {
        return exerciseDay;
    }

    public double getForecastScore() {
        return forecastScore;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public int getExerciseCount() {
        return exerciseCount;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public int getExerciseTime() {
        return exerciseTime;
    }

    public TrendPoint[] getTrends() {
        return trends;
    }

    public String getShareId() {
        return shareId;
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
