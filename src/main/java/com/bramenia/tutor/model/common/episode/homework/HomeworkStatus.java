/*
 * Maps homework status keys (the first constructor argument) to display text (the second) and
 * parses keys back into constants. NO_HOMEWORK_NOW and HOMEWORK_NOT_FINISHED share the same
 * display text.
 */
package com.bramenia.tutor.model.common.episode.homework;

public enum  HomeworkStatus {
    UNKNOWN("unknown", ""),
    NO_HOMEWORK_NOW("not_exist_now", "待完成"),
    HOMEWORK_NOT_FINISHED("exist_not_finished", "待完成"),
    HOMEWORK_FINISHED("exist_finished", "待批改"),
    HOMEWORK_GRADED("exist_graded", "已批改"),
    HOMEWORK_EXPIRED("expired", "逾期未完成")
    ;

    private String statusName;
    private String status;

    HomeworkStatus(String statusName, String status) {
        this.statusName = statusName;
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Scans the constants in declaration order and matches the key with case-sensitive equals. For
     * example, "expired" gives HOMEWORK_EXPIRED, "Expired" gives UNKNOWN, and null gives UNKNOWN
     * because equals(null) is false.
     */
    public static HomeworkStatus fromString(String statusName) {
        for (HomeworkStatus status: HomeworkStatus.values()) {
            if (status.getStatusName().equals(statusName)) {
                return status;
            }
        }
        return UNKNOWN;
    }
}
