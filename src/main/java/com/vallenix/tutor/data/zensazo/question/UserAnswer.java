/*
 * Pairs a question id and index with the user's Answer, the time spent and a bit flag. The
 * three-argument constructor picks the Answer subclass from the question type. isDone and
 * isAnswered defer to that answer and return false when none is set, as happens after the
 * no-argument constructor.
 */
package com.vallenix.tutor.data.zensazo.question;

import com.vallenix.android.tutorcommon.data.BaseData;
import com.vallenix.android.tutorcommon.data.IUserAnswer;
import com.vallenix.tutor.util.AnswerStatusUtil;

public class UserAnswer extends BaseData implements IUserAnswer {
    /**
     * A single bit inside flag; setOverTime changes only this bit and leaves the other bits of
     * flag as they are.
     */
    private static final int FLAG_OVERTIME = 2;
    private long questionId;
    private int questionIndex;
    private int time;
    private Answer answer;
    private int flag;

    public UserAnswer() {}

    public UserAnswer(int questionType, long questionId, int index) {
        this.questionId = questionId;
        this.questionIndex = index;

        // The checks run in order and the first match wins. A type none of them accepts gets
        // UnknownTypeAnswer, so answer is never null after this constructor.
        if (AnswerStatusUtil.isChoiceQuestion(questionType)) {
            answer = new ChoiceAnswer();
        } else if (AnswerStatusUtil.isRichTextQuestion(questionType)) {
            answer = new RichTextAnswer();
        } else if (AnswerStatusUtil.isBlankFillingQuestion(questionType)) {
            answer = new BlankFillingAnswer();
        } else if (AnswerStatusUtil.isImageQuestion(questionType)) {
            answer = new ImageAnswer();
        } else {
            answer = new Answer.UnknownTypeAnswer();
        }
    }

    public UserAnswer(UserAnswer copy) {
        this.questionId = copy.getQuestionId();
        // The copy shares the same Answer object, while questionIndex, time and flag start at
        // their defaults.
        this.answer = copy.getAnswer();
    }

    public boolean isDone() {
        return answer != null && answer.isDone();
    }

    public boolean isAnswered() {
        return answer != null && answer.isAnswered();
    }

    public void setOverTime(boolean is) {
        if (is) {
            // Example: a flag of 0 becomes 2 here; calling with false turns a flag of 3 into 1.
            flag |= FLAG_OVERTIME;
        } else {
            flag &= ~FLAG_OVERTIME;
        }
    }
    public long getQuestionId() {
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
