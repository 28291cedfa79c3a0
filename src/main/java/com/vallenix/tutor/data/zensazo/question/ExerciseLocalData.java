/*
 * Keeps local state for one question of one exercise, keyed by exerciseId and questionId. The
 * state is excluded answer indices, scratch paths, the next stroke number and the scratch area's
 * scroll offsets. The two-argument constructor sets only the keys; every other field stays null or
 * 0 until its setter runs. Arrays are stored and returned without copying.
 */
package com.vallenix.tutor.data.zensazo.question;

import com.vallenix.android.tutorcommon.data.BaseData;

/**
 * 习题对应的需要保存到本地的数据，如笔划、划掉的词 等
 */
public class ExerciseLocalData extends BaseData {
    private long exerciseId;
    private long questionId;

    private int[] excludedAnswer;
    private ScratchPath[] paths;
    private int nextStroke;
    private int scratchScrollY;
    private int scratchScrollX;

    public ExerciseLocalData() {
    }

    public ExerciseLocalData(long exerciseId, long questionId) {
        this.exerciseId = exerciseId;
        this.questionId = questionId;
    }

    public long getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(long exerciseId) {
        this.exerciseId = exerciseId;
    }

    public long getQuestionId() {
        return questionId;
    }

    /**
     * Takes an int although the field is a long; the value widens, so ids above Integer.MAX_VALUE
     * can be set only through the constructor.
     */
    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int[] getExcludedAnswer() {
        return excludedAnswer;
    }

    public void setExcludedAnswer(int[] excludedAnswer) {
        this.excludedAnswer = excludedAnswer;
    }

    public ScratchPath[] getPaths() {
        return paths;
    }

    public void setPaths(ScratchPath[] paths) {
        this.paths = paths;
    }

    public int getNextStroke() {
        return nextStroke;
    }

    /**
     * Stored as given; nothing in this class ties it to the length of paths.
     */
    public void setNextStroke(int nextStroke) {
        this.nextStroke = nextStroke;
    }

    public int getScratchScrollY() {
        return scratchScrollY;
    }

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
