/*
 * One question's result in a live quiz: the student's answer, the correct answer and a reported
 * status.
 */
package com.vallenix.tutor.live.data.quiz;

import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.data.question.Answer;

public class LiveQuizAnswerReport extends BaseData {

    public int questionId;
    public Answer studentAnswer;
    public Answer correctAnswer;
    public AnswerStatus status;

    public boolean isCorrect() {
        // Correctness is judged by Answer.isCorrect against correctAnswer, not by status; a
        // missing student answer returns false.
        if (studentAnswer != null && studentAnswer.isCorrect(correctAnswer)) {
            return true;
        }
        return false;
    }

    public static enum AnswerStatus {
        NO_ANSWER(10, "noAnswer"),
        CORRECT(1, "correct"),
        WRONG(-1, "wrong"),
        PARTIAL(0, "partial");

        private int value;
        private String desc;

        private AnswerStatus(int value, String desc) {
            this.value = value;
            this.desc = desc;
        }
    }
}
