/*
 * Wraps one answer to a question together with its question id, index, time spent and a set of
 * flag bits. The typed constructor picks the answer subclass from the type code through
 * AnswerTypes and falls back to UnknownTypeAnswer. isDone and isAnswered forward to that answer
 * and return false when it is null.
 */
package com.vallenix.tutor.legacy.question.data.answer;

import com.vallenix.tutor.common.model.BaseData;
import com.vallenix.tutor.legacy.question.util.AnswerTypes;

public class UserAnswer extends BaseData {
    /**
     * Bit mask inside flag; setOverTime sets or clears only this bit.
     */
    private static final int FLAG_OVERTIME = 2;
    private Answer answer;
    private long questionId;
    private int questionIndex;
    private int time;
    private int flag;

    public UserAnswer() {
    }

    public UserAnswer(int answerType, long questionId, int questionIndex) {
        this.questionId = questionId;
        this.questionIndex = questionIndex;
        if (AnswerTypes.isChoiceType(answerType)) {
            this.answer = new ChoiceAnswer();
        } else if (AnswerTypes.isRichTextType(answerType)) {
            this.answer = new RichTextAnswer();
        } else if (AnswerTypes.isBlankFillingType(answerType)) {
            this.answer = new BlankFillingAnswer();
        } else if (AnswerTypes.isImageType(answerType)) {
            this.answer = new ImageAnswer();
        } else {
            // An unknown answer type still gives a non-null answer, but one that is never done.
            this.answer = new Answer.UnknownTypeAnswer();
        }
    }

    /**
     * Copies only the question id and the answer reference, so both objects share the same Answer.
     * Index, time and flag start at 0.
     */
    public UserAnswer(UserAnswer correctAnswer) {
        this.questionId = correctAnswer.getQuestionId();
        this.answer = correctAnswer.getAnswer();
    }

    public boolean isDone() {
        return this.answer != null && this.answer.isDone();
    }

    public boolean isAnswered() {
        return this.answer != null && this.answer.isAnswered();
    }

    public void setOverTime(boolean isOverTime) {
        // Example: a flag of 1 becomes 3 when marked overtime, and 3 goes back to 1 when cleared.
        if (isOverTime) {
            this.flag |= FLAG_OVERTIME;
        } else {
            // Clears only the overtime bit and keeps the other flags.
            this.flag &= ~FLAG_OVERTIME;
        }
    }

    public long getQuestionId() {
        return this.questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getQuestionIndex() {
        return this.questionIndex;
    }

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }

    public int getTime() {
        return this.time;
    }

    /**
     * Exercise.getTotalTime adds this value across all the answers in an exercise.
     */
    public void setTime(int time) {
        this.time = time;
    }

    public Answer getAnswer() {
        return this.answer;
    }

    public void setAnswer(Answer questionAnswer) {
        this.answer = questionAnswer;
    }

}
