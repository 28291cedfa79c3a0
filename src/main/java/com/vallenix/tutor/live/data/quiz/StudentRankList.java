/*
 * Groups two correct-rate leaderboards with one overall ratio for a student; there are getters
 * only, so an unset list reads as null and an unset ratio as 0.0.
 */
package com.vallenix.tutor.live.data.quiz;

import com.vallenix.tutor.live.common.data.BaseData;

public class StudentRankList extends BaseData {
    private CorrectRateRankList accCorrectRateRankForSingleQuestionQuiz;
    private CorrectRateRankList correctRateRankList;
    private double correctRatio;

    public double getCorrectRatio() {
        return this.correctRatio;
    }

    public CorrectRateRankList getCorrectRateRankList() {
        return this.correctRateRankList;
    }

    public CorrectRateRankList getAccCorrectRateRankForSingleQuestionQuiz() {
        return this.accCorrectRateRankForSingleQuestionQuiz;
    }
}
