/*
 * Records one answer to one question: the question id and index, the Answer object, the time, and
 * a bit flag for overtime. isDone and isAnswered delegate to the Answer and give false when none
 * is set.
 */
package com.vallenix.tutor.data.question;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.common.data.IUserAnswer;

import unnamed.AnswerTypeUtils;

/**
 * 用户的一次回答.
 */

public class UserAnswer extends BaseData implements IUserAnswer {
    /**
     * Bit 1, value 2; setOverTime touches only this bit, so other bits in flag are kept.
     */
    private static final int FLAG_OVERTIME = 1 << 1;
    private int questionIndex;
    private int questionId;
    private Answer answer; // type即为答案的类型
    private int flag;
    private int time;

    public UserAnswer() {
    }

    /**
     * Picks the Answer kind from questionType by checking choice, then rich text, then blank
     * filling; a type matching none gets UnknownTypeAnswer, which is never done.
     */
    public UserAnswer(int questionType, int id, int index) {
        super();
        this.questionId = id;
        this.questionIndex = index;
        if (AnswerTypeUtils.isChoiceType(questionType)) {
            answer = new ChoiceAnswer();
        } else if (AnswerTypeUtils.isRichTextType(questionType)) {
            answer = new RichTextAnswer();
        } else if (AnswerTypeUtils.isBlankFillingType(questionType)) {
            answer = new BlankFillingAnswer();
        } else {
            answer = new Answer.UnknownTypeAnswer();
        }
    }

    /**
     * Copies only questionId and shares the same Answer object, so edits to the answer show in
     * both; index, flag and time stay 0.
     */
    public UserAnswer(UserAnswer userAnswer) {
        super();
        this.questionId = userAnswer.getQuestionId();
        this.answer = userAnswer.getAnswer();
    }

    public boolean isDone() {
        return answer != null && answer.isDone();
    }

    public boolean isAnswered() {
        return answer != null && answer.isAnswered();
    }

    /**
     * For example, flag 0 with true becomes 2, and flag 3 with false becomes 1.
     */
    public void setOverTime(boolean isOverTime) {
        if (isOverTime) {
            flag |= FLAG_OVERTIME;
        } else {
            flag &= ~FLAG_OVERTIME;
        }
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getQuestionIndex() {
		return questionIndex;
	}

	public void setQuestionIndex(int questionIndex) {
		this.questionIndex = questionIndex;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public Answer getAnswer() {
        return answer;
    }

    public void setAnswer(Answer answer) {
        this.answer = answer;
    }
}
