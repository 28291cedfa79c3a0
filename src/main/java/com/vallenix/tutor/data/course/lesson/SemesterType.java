/*
 * Semester season parsed from a lowercase string, with UNKNOWN as the fallback.
 */
package com.vallenix.tutor.data.course.lesson;

public enum  SemesterType {
    UNKNOWN("unknown"),

    SPRING("spring"),//春
    SUMMER("summer"),//夏
    AUTUMN("autumn"),//秋
    WINTER("winter");//冬

    private String value;

    private SemesterType(String value) {
        this.value = value;
    }

    /**
     * Compares ignoring case, so "Spring" or "SPRING" both give SPRING; null matches no constant
     * and returns UNKNOWN.
     */
    public static SemesterType fromValue(String s) {
        for (SemesterType type : values()) {
            if (type.value.equalsIgnoreCase(s)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
