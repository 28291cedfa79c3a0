/*
 * Per-question result of a submitted assignment. It holds the question's id, index, numeric type
 * and mark, a status string, the user's AssignmentAnswer and the AssignmentMarking. The status is
 * converted to AnswerStatus on each read. hasMarking is true only when a marking object exists and
 * that marking reports voice or scratch entries.
 */
package com.bramenia.android.common.assignment.data;

import android.support.annotation.NonNull;

import com.zensazo.android.common.data.BaseData;

public class AssignmentAnswerReport extends BaseData {
    private String status;
    private int questionId;
    private int questionIndex;
    private int questionType;
    private double questionMark;
    private AssignmentAnswer answer;
    private AssignmentMarking marking;

    public int getQuestionId() {
        return questionId;
    }

    public int getQuestionIndex() {
        return questionIndex;
    }

    public int getQuestionType() {
        return questionType;
    }

    public double getQuestionMark() {
        return questionMark;
    }

    @NonNull
    public AnswerStatus getStatus() {
        // fromValue falls back to UNKNOWN for null or unrecognised strings, which is what lets
        // this getter be marked NonNull.
        return AnswerStatus.fromValue(status);
    }

    public AssignmentMarking getAssignmentMarking() {
        return marking;
    }

    public AssignmentAnswer getUserAnswer() {
        return answer;
    }

    /**
     * The null check comes first, so a report with no marking object returns false instead of
     * calling into it.
     */
    public boolean hasMarking() {
        return marking != null && marking.hasMarking();
    }

    public enum AnswerStatus {
        UNKNOWN("unknown"),
        NO_ANSWER("noAnswer"),
        CORRECT("correct"),
        WRONG("wrong"),
        PARTIAL("partial");

        private String value;

        AnswerStatus(String value) {
            this.value = value;
        }

        /**
         * Exact, case-sensitive match on the wire value, for example "noAnswer" gives NO_ANSWER
         * while "noanswer" gives UNKNOWN.
         */
        public static AnswerStatus fromValue(String value) {
            for (AnswerStatus status : AnswerStatus.values()) {
                if (status.value.equals(value)) {
                    return status;
                }
            }
            return UNKNOWN;
        }
    }
}
