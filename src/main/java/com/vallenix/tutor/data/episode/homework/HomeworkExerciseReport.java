/*
 * Summary of one homework exercise: difficulty, elapsed time, whether it has a subjective
 * question, an overall correct ratio and one HomeworkAnswerReport per question.
 */
package com.vallenix.tutor.data.episode.homework;

import com.vallenix.tutor.common.data.BaseData;

import java.util.List;

public class HomeworkExerciseReport extends BaseData {
    private double difficulty;
    private List<HomeworkAnswerReport> answers;
    private long elapsedTime;
    private boolean withSubjectiveQuestion;
    private double correctRatio;

    public double getDifficulty() {
        return difficulty;
    }

    /**
     * Hands back the list this object holds, so a caller's edits change the report. It is null if
     * no list was set.
     */
    public List<HomeworkAnswerReport> getAnswers() {
        return answers;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public boolean isWithSubjectiveQuestion() {
        return withSubjectiveQuestion;
    }

    public double getCorrectRatio() {
        return correctRatio;
    }
}
