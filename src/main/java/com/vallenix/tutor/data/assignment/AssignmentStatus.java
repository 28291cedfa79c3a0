/*
 * Maps the status text found in assignment data to a fixed set of states, and each state carries a
 * display description.
 */
package com.vallenix.tutor.data.assignment;

/**
 * 作业状态.
 */
public enum AssignmentStatus {
    UNKNOWN("unknown", ""),
    NOT_STARTED("assignment_not_started", "请课后提交"),
    STARTED("assignment_started", "待完成"),
    SUBMITTED("assignment_submitted", "待批改"),
    GRADED("assignment_graded", "已完成"),
    EXPIRED("assignment_expired", "逾期未完成");

    private String name;
    private String desc;

    private AssignmentStatus(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }

    /**
     * Get AssignmentStatus with name.
     *
     * @param status name of AssignmentStatus
     * @return an AssignmentStatus, never null.
     */
    public static AssignmentStatus fromName(String status) {
        // Compares against each constant's name in declaration order and is case-sensitive. Null
        // or unmatched text falls through to UNKNOWN, so callers never receive null.
        for (AssignmentStatus s : values()) {
            if (s.name.equals(status)) {
                return s;
            }
        }
        return UNKNOWN;
    }

    /**
     * 获取显示的描述文字.
     */
    public final String getDesc() {
        return desc;
    }
}
