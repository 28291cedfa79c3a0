/*
 * Maps an episode's phase string to a constant with a numeric id and a display tip. AgendaListItem
 * reads COMPLETED and FAILED as over and ROOM_OPENED as open.
 */
package com.bramenia.tutor.model.common.episode.agenda;

public enum EpisodeAgendaPhase {
    UNKNOWN(-1, "unknown", ""),
    NEW(1, "new", ""),
    ROOM_OPENED(2, "roomOpened", "可进入教室"),
    COMPLETED(3, "completed", ""),
    FAILED(4, "failed", "");

    private int id;
    private String value;
    private String tip;


    EpisodeAgendaPhase(int id, String value, String tip) {
        this.id = id;
        this.value = value;
        this.tip = tip;
    }

    public int getId() {
        return id;
    }

    public String getValue() {
        return this.value;
    }

    public String getTip() {
        return this.tip;
    }

    /**
     * Matches the value ignoring case; null or unmatched strings return UNKNOWN.
     */
    public static EpisodeAgendaPhase fromString(String value) {
        for (EpisodeAgendaPhase ep : values()) {
            if (ep.value.equalsIgnoreCase(value)) {
                return ep;
            }
        }
        return UNKNOWN;
    }
}
