/*
 * Holds a student's report for one quiz: rank, correct ratio, reward score, per-question results
 * and a local tracker of correct single-question quizzes. Answer counts are derived from the
 * per-question result map on each call. Setting a tracker replaces the correct ratio with the
 * tracker's rate.
 */
package com.vallenix.tutor.live.data.quiz;

import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.module.large.quiz.QuizCorrectRateTracker;

public class QuizReport extends BaseData {
    private CorrectCountRank quizRank;
    private double correctRatio;
    private int rewardScore;
    private QuizAnswerResult quizAnswerResult;
    private QuizCorrectRateTracker localCorrectSingleQuizInfo;
    private int testedSingleQuestionQuizCount;
    private int studentId;

    /**
     * The tracker must not be null, because its correct rate is read at once and overwrites any
     * earlier correctRatio.
     */
    public void setLocalCorrectSingleQuizInfo(QuizCorrectRateTracker localCorrectSingleQuizInfo) {
        this.localCorrectSingleQuizInfo = localCorrectSingleQuizInfo;
        this.correctRatio = localCorrectSingleQuizInfo.getCorrectRate();
    }

    public CorrectCountRank getQuizRank() {
        return quizRank;
    }

    public double getCorrectRatio() {
        return correctRatio;
    }

    /**
     * Counts the tracker's correct quiz ids, or returns 0 when no tracker has been set.
     */
    public int getCorrectQuizCount() {
        if (this.localCorrectSingleQuizInfo == null) {
            return 0;
        }
        return this.localCorrectSingleQuizInfo.getCorrectQuizIds().size();
    }

    public QuizAnswerResult getQuizAnswerResult() {
        return quizAnswerResult;
    }

    public int getRewardScore() {
        return rewardScore;
    }

    public int getTestedSingleQuestionQuizCount() {
        return testedSingleQuestionQuizCount;
    }

    /**
     * Total is the number of entries in the result map. For example, 3 entries with 2 correct give
     * a total of 3 and getCorrectAnswerCount of 2; both are 0 with no results.
     */
    public int getTotalAnswerCount() {
        if (quizAnswerResult != null && quizAnswerResult.getResult() != null) {
            return quizAnswerResult.getResult().size();
        }
        return 0;
    }

    public int getCorrectAnswerCount() {
        int count = 0;
        if(quizAnswerResult != null && quizAnswerResult.getResult() != null) {
            for(QuizAnswerResult.AnswerResult result : quizAnswerResult.getResult().values()) {
                if(result.isCorrect()) {
                    ++count;
                }
            }
            return count;
        }
        return count;
    }

    /**
     * A null rank is ignored, so the previous rank stays in place.
     */
    public void updateRankInfo(final CorrectCountRank rank) {
        if (rank == null) {
            return;
        }
        quizRank = rank;
    }

    /**
     * Both this and getQuizStartTime return 0 when no quiz is attached.
     */
    public long getQuizId() {
        return quiz != null ? quiz.id : 0;
    }

    public long getQuizStartTime() {
        return quiz != null ? quiz.createdTime : 0;
    }

    public int getStudentId() {
        return studentId;
    }

    private LiveQuiz quiz;
}
