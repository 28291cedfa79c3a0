/*
 * Lesson category constants, each with a numeric id and a string value. fromValue matches the
 * value case-sensitively, so "Single" and null both give unknown.
 */
package com.vallenix.tutor.data.course.lesson;

public enum LessonCategory {
    single(0, "single"),
    multiple(1, "multiple"),
    systemic(2, "systemic"),
    unknown(-1, "unknown");

    private LessonCategory(int id, String value) {
        this.id = id;
        this.value = value;
    }

    private int id;
    private String value;

    public final int getId() {
        return id;
    }

    public final String getValue() {
        return value;
    }

    /**
     * Only value is compared; id plays no part in the lookup.
     */
    public static LessonCategory fromValue(String value) {
        LessonCategory[] types = LessonCategory.values();
        for (LessonCategory category : types) {
            if (category.getValue().equals(value))
                return category;
        }
        return unknown;
    }
}
