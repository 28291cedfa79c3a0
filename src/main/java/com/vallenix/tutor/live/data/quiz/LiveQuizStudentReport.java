/*
 * A student's live-quiz report combining a stored correct ratio, the per-question answer reports
 * and three rankings: submission order, correct-answer time and correct rate. The two count
 * methods derive their numbers from answers on each call.
 */
package com.vallenix.tutor.live.data.quiz;

import com.vallenix.tutor.live.common.data.BaseData;

import java.util.List;

public class LiveQuizStudentReport extends BaseData {

    /**
     * 正确率
     */
    private double correctRatio;
    private List<LiveQuizAnswerReport> answers;

    /**
     * 提交名次
     */
    private LiveQuizRankItem submittedTimeRank;
    /**
     * 正确用时名次
     */
    private LiveQuizRankList perfectedTimeRankList;
    /**
     * 正确率名次
     */
    private LiveQuizRankList correctRateRankList;

    public int getTotolAnswerCount() {
        if (answers == null) {
            return 0;
        }
        return answers.size();
    }

    /**
     * Counts answers whose isCorrect is true, independent of the stored correctRatio. With five
     * answers of which three match, it returns 3 while getTotolAnswerCount returns 5; both return
     * 0 when answers is null.
     */
    public int getCorrectAnswerCount() {
        int correctAnswerCount = 0;
        if (answers != null) {
            for (LiveQuizAnswerReport answer : answers) {
                if (answer.isCorrect()) {
                    correctAnswerCount++;
                }
            }
        }
        return correctAnswerCount;
    }

    public LiveQuizRankItem getSubmittedTimeRank() {
        return submittedTimeRank;
    }

    public LiveQuizRankList getPerfectedTimeRankList() {
        return perfectedTimeRankList;
    }

    public LiveQuizRankList getCorrectRateRankList() {
        return correctRateRankList;
    }

    public double getCorrectRatio() {
        return correctRatio;
    }

    public List<LiveQuizAnswerReport> getAnswers() {
        return answers;
    }

}
