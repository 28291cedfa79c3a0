/*
 * Lists where a student is in the episode room, each with a tip text for students. fromString
 * turns a null or unmatched name into nothing.
 */
package com.vallenix.tutor.data.episode;

public enum EpisodeRoomStatus {
    leave(""), pcIn("正在电脑上课"), mobileIn("正在手机上课"), nothing("");

    private String studentTip;

    private EpisodeRoomStatus(String studentTip) {
        this.studentTip = studentTip;
    }

    /**
     * Names match case-sensitively, so "PCIN" gives nothing.
     */
    public static EpisodeRoomStatus fromString(String value) {
        if (value == null) {
            return nothing;
        }

        try {
            return valueOf(value);
        } catch (IllegalArgumentException e) {
            return nothing;
        }
    }

    /**
     * Expects a non-null status.
     */
    public static String getStatusTip(EpisodeRoomStatus status) {
        return status.studentTip;
    }
}
