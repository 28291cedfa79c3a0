/*
 * Homework states, each carrying an id, a machine name used for lookup and two display strings.
 * Homework.getStatus feeds its raw text to fromString, which returns the constant whose statusName
 * matches.
 */
package com.vallenix.tutor.data.episode.homework;

/**
 * 作业状态
 */
public enum HomeworkStatus {
    UNKNOWN(0, "unknown", "", ""),
    /**
     * This constant and HOMEWORK_NOT_FINISHED share both display strings, so only id and
     * statusName tell them apart.
     */
    NO_HOMEWORK_NOW(1, "not_exist_now", "作业未完成", "待完成"),
    HOMEWORK_NOT_FINISHED(2, "exist_not_finished", "作业未完成", "待完成"),
    HOMEWORK_FINISHED(3, "exist_finished", "作业已完成", "待批改"),
    HOMEWORK_GRADED(4, "exist_graded", "作业已批改", "已批改");

    private int id;
    private String statusName;
    /**
     * Marked deprecated, but the constructor still sets it and getStatusValue still returns it.
     */
    @Deprecated
    private String statusValue;
    private String status;

    private HomeworkStatus(int id, String statusName, String statusValue, String status) {
        this.id = id;
        this.statusName = statusName;
        this.statusValue = statusValue;
        this.status = status;
    }

    public final int getId() {
        return this.id;
    }

    public final String getStatusName() {
        return this.statusName;
    }

    public final String getStatusValue() {
        return this.statusValue;
    }

    public final String getStatus() {
        return this.status;
    }

    /**
     * Compares against statusName, not the status field. Null never matches because equals is
     * called on the constant's non-null name, so the UNKNOWN default is returned.
     */
    public static HomeworkStatus fromString(String statusName) {
        HomeworkStatus status = UNKNOWN;
        for (HomeworkStatus enumStatus : values()) {
            if (enumStatus.getStatusName().equals(statusName)) {
                status = enumStatus;
                break;
            }
        }
        return status;
    }
}
