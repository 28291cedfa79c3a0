/*
 * Maps a status string to one of three known lesson states, or to UNKNOWN for anything else.
 */
package com.vallenix.tutor.data.course.lesson;

public enum LessonStatus {
    NEW(0, "new"),
    PUBLISHED(1, "published"),//已发布
    CLOSED(2, "closed"),
    UNKNOWN(-1, "unknown");

    private int id;
    private String value;

    private LessonStatus(int id, String value) {
        this.id = id;
        this.value = value;
    }

    /**
     * Matching is case-sensitive, so "Published" or null returns UNKNOWN.
     */
    public static LessonStatus fromValue(String s) {
        for (LessonStatus status : values()) {
            if (status.value.equals(s)) {
                return status;
            }
        }
        return UNKNOWN;
    }
}
