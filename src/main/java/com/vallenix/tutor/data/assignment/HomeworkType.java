/*
 * Turns a homework type string into one of three constants. It compares case-sensitively against
 * each constant's name and falls back to UNKNOWN when nothing matches.
 */
package com.vallenix.tutor.data.assignment;

public enum HomeworkType {

    UNKNOWN(""),
    DEFAULT("default"),
    ASSIGNMENT("assignment");

    private String name;

    private HomeworkType(String name) {
        this.name = name;
    }

    /**
     * 转换处理.
     */
    public static HomeworkType fromName(String type) {
        for (HomeworkType t : values()) {
            if (t.name.equals(type)) {
                return t;
            }
        }
        return UNKNOWN;
    }
}
