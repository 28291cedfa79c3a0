/*
 * Describes one text correction. It holds the span between two positions, the edit kind as an int
 * code from CorrectOperation, and the original and replacement text. It also holds the outcome as
 * a CorrectState, an optional question number and a rectangle. contains tests whether a position
 * falls in the span, both ends included.
 */
package com.zensazo.android.common.ubb.data.annotation;

import android.support.annotation.NonNull;

import com.zensazo.android.common.data.BaseData;
import com.zensazo.android.common.ubb.data.UbbPosition;
import com.zensazo.android.common.ubb.renderer.FRect;

public class CorrectionArea extends BaseData implements AnnotationArea {

    /**
     * The int codes stored in the operation field; -1 marks an item left unanswered.
     */
    public enum CorrectOperation {
        NOTANSWERED(-1), CANCEL(0), INSERT(1), DELETE(2), REPLACE(3);

        private int operation;

        CorrectOperation(int operation) {
            this.operation = operation;
        }

        public final int getValue() {
            return this.operation;
        }
    }

    /**
     * Each state carries an int code; a new area starts as UNKNOWN.
     */
    public enum CorrectState {
        UNKNOWN(0), CORRECT(1), RIGHT(2), WRONG(3), NOTFIND(4), NOTANSWER(5), DISABLED(6);

        private int state;

        CorrectState(int state) {
            this.state = state;
        }

        public final int getState() {
            return this.state;
        }

    }

    private UbbPosition upUbbPosition;
    private UbbPosition downUbbPosition;
    private int index;
    /**
     * Stored as a raw int and compared with CorrectOperation codes. A new area holds 0, which
     * isCanceled reads as CANCEL until setOperation is called.
     */
    private int operation;
    private String source; // 原文
    private String target; // 修改结果
    private CorrectState state = CorrectState.UNKNOWN;
    private int questionIndex = -1; // 题目序号
    private boolean isQuestionIndexShown; // 题目序号是否展示过
    private FRect fRect;

    @Override
    public UbbPosition getUpUbbPosition() {
        return upUbbPosition;
    }

    public void setUpUbbPosition(UbbPosition position) {
        this.upUbbPosition = position;
    }

    @Override
    public UbbPosition getDownUbbPosition() {
        return downUbbPosition;
    }

    public void setDownUbbPosition(UbbPosition position) {
        this.downUbbPosition = position;
    }

    public boolean contains(@NonNull UbbPosition position) {
        // False while either end is unset. Otherwise true when the position is at or after the
        // upper end and at or before the lower end.
        return upUbbPosition != null && downUbbPosition != null
                && (position.isAfter(upUbbPosition) || position.isSamePosition(upUbbPosition))
                && (downUbbPosition.isAfter(position) || downUbbPosition.isSamePosition(position));
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public CorrectState getState() {
        return state;
    }

    public void setState(CorrectState state) {
        this.state = state;
    }

    public int getQuestionIndex() {
        return questionIndex;
    }

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }

    public boolean isQuestionIndexShown() {
        return isQuestionIndexShown;
    }

    public void setIsQuestionIndexShown(boolean isQuestionIndexShown) {
        this.isQuestionIndexShown = isQuestionIndexShown;
    }

    public boolean isCanceled() {
        return operation == CorrectOperation.CANCEL.getValue();
    }

    /**
     * -1, the initial value, means no question number has been set.
     */
    public boolean isValidQuestionIndex() {
        return questionIndex != -1;
    }

    public FRect getfRect() {
        return fRect;
    }

    public void setfRect(FRect fRect) {
        this.fRect = fRect;
    }

}
