/*
 * Maps a mock exam's phase string to a constant. AgendaListItem treats OPENED and ONGOING as
 * open-room states and COMPLETED as over.
 */
package com.bramenia.tutor.model.common.episode.agenda;

/**
 * 模考阶段
 */
public enum JamAgendaPhase {
    UNKNOWN("unknown"),
    NEW("new"),
    OPENED("opened"),
    ONGOING("onGoing"),
    COMPLETED("completed");

    private String value;

    JamAgendaPhase(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Matches ignoring case, so "ongoing" gives ONGOING; null or unknown input gives UNKNOWN.
     */
    public static JamAgendaPhase fromString(String name) {
        for (JamAgendaPhase type : values()) {
            if (type.getValue().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return UNKNOWN;
    }

}
