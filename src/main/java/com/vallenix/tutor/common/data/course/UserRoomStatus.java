/*
 * Maps a user's room presence to an int code and a string name, with UNKNOWN, coded 999, as the
 * fallback.
 */
package com.vallenix.tutor.common.data.course;

import android.text.TextUtils;

public enum UserRoomStatus {
    LEAVE(1, "leave"),
    IN(2, "in"),
    UNKNOWN(999, "unknown");

    private int value;
    private String name;

    private UserRoomStatus(int value, String name) {
        this.value = value;
        this.name = name;
    }

    /**
     * Matches the name exactly and case-sensitively; null or unmatched text returns UNKNOWN.
     */
    public static UserRoomStatus fromString(String text) {
        for (UserRoomStatus status : UserRoomStatus.values()) {
            if (TextUtils.equals(text, status.name)) {
                return status;
            }
        }
        return UNKNOWN;
    }

    public final String toString() {
        return name;
    }

    public final int toInt() {
        return value;
    }
}
