/*
 * One student's answer to a single question: which question, how long it took, an overtime flag
 * and the Answer object holding the content. The question type given at construction picks the
 * empty Answer subclass to fill in. isDone and isAnswered defer to that answer and report false
 * when it is null.
 */
package com.vallenix.tutor.live.data.question;

import com.vallenix.tutor.live.common.data.BaseData;

/** 学员答案 */
public class UserAnswer extends BaseData {
    /**
     * Bit inside flag; setOverTime leaves all other bits untouched.
     */
    private static final int FLAG_OVERTIME = 2;

    private int questionId;
    private int questionIndex;
    private int time;
    private Answer answer;
    private int flag;

    private int teamId;

    public UserAnswer() {
    }

    public UserAnswer(final int questionType, final int questionId, final int questionIndex) {
        // Uses team id 0.
        this(questionType, 0, questionId, questionIndex);
    }

    public UserAnswer(final int questionType, final int teamId, final int questionId, final int questionIndex) {
        super();
        this.questionId = questionId;
        this.questionIndex = questionIndex;
        this.teamId = teamId;
        // Blank filling (202) and any other unmatched code get an UnknownTypeAnswer, which never
        // reports done.
        if (isChoiceType(questionType)) {
            answer = new ChoiceAnswer();
        } else if (isRichTextType(questionType)) {
            answer = new RichTextAnswer();
        } else if (isImageType(questionType)) {
            answer = new ImageAnswer();
        } else {
            answer = new Answer.UnknownTypeAnswer();
        }
    }

    /**
     * Copies only questionId and the answer reference, so both objects share one Answer, and
     * index, time, flag and team id stay 0.
     */
    public UserAnswer(final UserAnswer other) {
        this.questionId = other.getQuestionId();
        this.answer = other.getAnswer();
    }

    /** 是否已完成（答案已经完全填写) */
    public boolean isDone() {
        return answer != null && answer.isDone();
    }

    /** 是否已答（填写了部分或全部答案） */
    public boolean isAnswered() {
        return answer != null && answer.isAnswered();
    }

    /**
     * Sets or clears only the overtime bit: with flag 5, true gives 7 and false then gives 5
     * again.
     */
    public void setOverTime(boolean overTime) {
        if (overTime) {
            flag |= FLAG_OVERTIME;
        } else {
            flag &= ~FLAG_OVERTIME;
        }
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(final int questionId) {
        this.questionId = questionId;
    }

    public int getQuestionIndex() {
        return questionIndex;
    }

    public void setQuestionIndex(final int questionIndex) {
        this.questionIndex = questionIndex;
    }

    public int getTime() {
        return time;
    }

    public void setTime(final int time) {
        this.time = time;
    }

    public Answer getAnswer() {
        return answer;
    }

    public void setAnswer(final Answer answer) {
        this.answer = answer;
    }

    public static boolean isBlankFillingType(final int questionType) {
        return questionType == Answer.BLANK_FILLING_TYPE;
    }

    public static boolean isChoiceType(final int questionType) {
        return questionType == Answer.CHOICE_TYPE;
    }

    public static boolean isImageType(final int questionType) {
        return questionType == Answer.IMAGE_TYPE;
    }

    public static boolean isRichTextType(final int questionType) {
        return questionType == Answer.RICH_TEXT_TYPE;
    }
}
