/*
 * Lists the stages of a jam in order, each with an integer id and the string used to look it up.
 */
package com.vallenix.tutor.data.episode;

public enum JamStatus {
    NEW(1, "new"),
    ROOM_CLOSED(2, "roomClosed"),
    EXAMINING(3, "examining"),
    GRADING(4, "grading"),
    GRADED(5, "graded");

    private int id;
    private String value;

    JamStatus(int id, String value) {
        this.id = id;
        this.value = value;
    }

    /**
     * Matches only the exact string, so an unknown or null status returns null rather than a
     * default; for example "grading" gives GRADING while "Grading" gives null.
     */
    public static JamStatus fromValue(String status) {
        JamStatus[] statuses = JamStatus.values();
        for (JamStatus jamStatus : statuses) {
            if (jamStatus.value.equals(status)) {
                return jamStatus;
            }
        }
        return null;
    }
}
