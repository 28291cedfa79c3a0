/*
 * Enum of lesson categories, each with a numeric id and a string value. The value matches the
 * constant name. Unmatched input maps to unknown, whose id is -1.
 */
package com.bramenia.tutor.model.common.lesson;

public enum LessonCategory {

    single(0, "single"),
    multiple(1, "multiple"),
    systemic(2, "systemic"),
    unknown(-1, "unknown");

    private int id;
    private String value;

    LessonCategory(int id, String value) {
        this.id = id;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    /**
     * Exact, case-sensitive match on value. For example, "multiple" gives multiple (id 1), while
     * "Multiple" or null gives unknown.
     */
    public static LessonCategory fromValue(String value) {
        for (LessonCategory type : LessonCategory.values()) {
            if (type.getValue().equals(value)) {
                return type;
            }
        }

        return unknown;
    }
}
