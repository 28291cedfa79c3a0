/*
 * Adds one AnswerReport field, readable through its getter; nothing in this class sets it.
 */
package com.vallenix.tutor.live.lecture;

import com.vallenix.tutor.live.data.question.report.AnswerReport;

public class UserSingleQuestionReport extends SingleQuestionReport {
    private AnswerReport userAnswerReport;

    public UserSingleQuestionReport() {
    }

    public AnswerReport getUserAnswerReport() {
        return this.userAnswerReport;
    }
}
