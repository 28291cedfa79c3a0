/*
 * Renewal modes keyed by lowercase strings. fromValue compares case-sensitively, so "Team" and
 * null both map to UNKNOWN rather than to TEAM.
 */
package com.vallenix.tutor.data.course.lesson;

/**
 * 续费方式
 */
public enum LessonRenewType {
    UNKNOWN("unknown"),
    LESSON("lesson"),
    TEAM("team");

    private final String value;

    private LessonRenewType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    public static LessonRenewType fromValue(String value) {
        LessonRenewType[] types = LessonRenewType.values();
        for (LessonRenewType t : types) {
            if (t.getValue().equals(value))
                return t;
        }
        return UNKNOWN;
    }
}
