/*
 * Keeps local state for one question of one exercise, identified by the two ids: an
 * excluded-answer array, scratch paths with a next-stroke value, and the scratch view's scroll
 * offsets.
 */
package com.vallenix.tutor.data.question;

import com.vallenix.android.common.data.BaseData;

/**
 * 本地一些数据.
 * 暂只支持, 记录草稿和错解选择.
 */
public class ExerciseLocalData extends BaseData {
    private int exerciseId;
    private int questionId;
    private int[]     excludedAnswer;
    private ScratchPath[]     paths;
    private int       nextStroke;
    private int scratchScrollY;
    private int scratchScrollX;

    public ExerciseLocalData() {
        super();
    }

    /**
     * Sets only the two ids; the arrays stay null and the stroke and scroll values stay 0 until
     * set.
     */
    public ExerciseLocalData(int exerciseId, int questionId) {
        this.exerciseId = exerciseId;
        this.questionId = questionId;
    }

    public int getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(int exerciseId) {
        this.exerciseId = exerciseId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int[] getExcludedAnswer() {
        return excludedAnswer;
    }

    /**
     * Stores the caller's array itself, not a copy.
     */
    public void setExcludedAnswer(int[] excludedAnswer) {
        this.excludedAnswer = excludedAnswer;
    }

    public ScratchPath[] getPaths() {
        return paths;
    }

    /**
     * Stores the caller's array itself, so later edits to it change this object's paths.
     */
    public void setPaths(ScratchPath[] paths) {
        this.paths = paths;
    }

    public int getNextStroke() {
        return nextStroke;
    }

    public void setNextStroke(int nextStroke) {
        this.nextStroke = nextStroke;
    }

    public int getScratchScrollY() {
        return scratchScrollY;
    }

    /**
     * Scroll offsets are stored as given, with no range check.
     */
    public void setScratchScrollY(int scratchScrollY) {
        this.scratchScrollY = scratchScrollY;
    }

    public int getScratchScrollX() {
        return scratchScrollX;
    }

    public void setScratchScrollX(int scratchScrollX) {
        this.scratchScrollX = scratchScrollX;
    }

}
