/*
 * Room presence states keyed by the strings stored in Episode.teacherRoomStatus and
 * studentRoomStatus.
 */
package com.vallenix.tutor.common.data;

import java.util.HashMap;
import java.util.Map;

public enum EpisodeRoomStatus {
    LEAVE("leave"),
    PC_IN("pcIn"),
    MOBILE_IN("mobileIn"),;

    private static final Map<String, EpisodeRoomStatus> VALUE2ENUM = new HashMap<String, EpisodeRoomStatus>();
    static {
        for (EpisodeRoomStatus value : EpisodeRoomStatus.values()) {
            VALUE2ENUM.put(value.getValue(), value);
        }
    }
    private final String value;

    public final String getValue() {
        return value;
    }

    /**
     * Reads the reverse map filled once when the enum loads; an unknown or null value returns null
     * rather than throwing.
     */
    public static EpisodeRoomStatus fromValue(String value) {
        return VALUE2ENUM.get(value);
    }

    private EpisodeRoomStatus(String value) {
        this.value = value;
    }
}
