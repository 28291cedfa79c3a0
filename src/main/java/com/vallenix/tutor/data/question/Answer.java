/*
 * Base of the answer kinds: each subclass sets type from the constants here in its constructor and
 * defines isDone. By default isAnswered equals isDone and correctness is plain equals, with
 * isWrong its exact opposite; subclasses may override all three.
 */
package com.vallenix.tutor.data.question;

import com.vallenix.android.common.data.BaseData;

public abstract class Answer extends BaseData {
    public static final int UNKNOWN_TYPE = 0;

    public static final int STATUS_PARTIAL = 0;
    public static final int STATUS_CORRECT = 1;
    public static final int STATUS_WRONG = -1;
    public static final int STATUS_NO_ANSWER = 10;
    public static final int STATUS_CANNOT_ANSWER = 11;

    public static final int CHOICE_TYPE = 201;
    public static final int BLANK_FILLING_TYPE = 202;
    public static final int RICH_TEXT_TYPE = 203;
    protected int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isAnswered() {
        return isDone();
    }

    public abstract boolean isDone();

    public boolean isCorrect(Answer userAnswer) {
        return this.equals(userAnswer);
    }

    public boolean isWrong(Answer userAnswer) {
        return !this.equals(userAnswer);
    }

    /**
     * Placeholder for unrecognised question types: isDone is always false, and with no equals
     * override isCorrect matches only the same instance.
     */
    public static final class UnknownTypeAnswer extends Answer {

        public UnknownTypeAnswer() {
            super();
            this.setType(UNKNOWN_TYPE);
        }

        @Override
        public final boolean isDone() {
            return false;
        }
    }
}
