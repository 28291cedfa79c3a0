/*
 * Maps the text status of a homework question's answer to a constant with a numeric id, and falls
 * back to UNKNOWN.
 */
package com.vallenix.tutor.data.episode.homework;

public enum HomeworkAnswerReportStatus {
    UNKNOWN(0, ""),
    UNANSWERED(1, "unanswered"),
    UNGRADED(2, "ungraded"),
    INCORRECT(3, "incorrect"),
    CORRECT(4, "correct");

    private int id;
    private String value;

    private HomeworkAnswerReportStatus(int id, String value) {
        this.id = id;
        this.value = value;
    }

    public final int getId() {
        return this.id;
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * Walks the constants in declaration order with a case-sensitive equals on each stored value.
     * Null or any unmatched text, such as "Correct", leaves the UNKNOWN default, so callers never
     * receive null.
     */
    public static HomeworkAnswerReportStatus fromValue(String value) {
        HomeworkAnswerReportStatus status = UNKNOWN;
        for (HomeworkAnswerReportStatus enumStatus : values()) {
            if (enumStatus.value.equals(value)) {
                status = enumStatus;
                break;
            }
        }
        return status;
    }
}
