/*
 * Maps the kind of renewal target between its string form and a constant, falling back to UNKNOWN.
 */
package com.bramenia.tutor.module.lessonrenew.model;

public enum LessonRenewType {

    /**
     * 未知类型
     */
    UNKNOWN("unknown"),

    /**
     * 课程
     */
    LESSON("lesson"),

    /**
     * 班组
     */
    TEAM("team");

    private final String value;

    LessonRenewType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    /**
     * Uses a case-sensitive match in declaration order. Null, unmatched text or "unknown" itself
     * all give UNKNOWN, so callers never receive null.
     */
    public static LessonRenewType fromValue(String value) {
        for (LessonRenewType type : values()) {
            if (type.getValue().equals(value)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
