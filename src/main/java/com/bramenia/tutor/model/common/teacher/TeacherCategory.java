/*
 * Teacher categories with a numeric id and a name used as the lookup key; the name is also what
 * TeacherBasic stores as a favorite.
 */
package com.bramenia.tutor.model.common.teacher;

public enum TeacherCategory {
    UNKNOWN(0, "unknown"),
    LESSON(1, "lesson"),
    TUTORIAL(2, "tutorial");

    public static final String REQUEST_KEY = "category";

    private final int id;
    private final String name;

    TeacherCategory(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Case-insensitive, so "Lesson" gives LESSON; null or unmatched names give UNKNOWN.
     */
    public static TeacherCategory fromString(String name) {
        for (TeacherCategory value : TeacherCategory.values()) {
            if (value.name.equalsIgnoreCase(name)) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
