/*
 * Lesson states, each pairing an int id with a lowercase string; fromValue maps a string back to
 * its constant.
 */
package com.bramenia.tutor.module.lessonoverview.overview.model;

public enum LessonStatus {
    NEW(0, "new"),
    PUBLISHED(1, "published"),
    CLOSED(2, "closed"),
    UNKNOWN(-1, "unknown");
    private int id;
    private String value;

    private LessonStatus(final int id, String value) {
        this.id = id;
        this.value = value;
    }

    /**
     * Scans values() in order with a case-sensitive match, so null or any unmatched string such as
     * "Published" yields UNKNOWN.
     */
    public static LessonStatus fromValue(String value) {
        for (LessonStatus lessonStatus: LessonStatus.values()) {
            if (lessonStatus.value.equals(value)) {
                return lessonStatus;
            }
        }

        return UNKNOWN;
    }
}
