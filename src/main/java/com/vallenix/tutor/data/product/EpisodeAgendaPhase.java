/*
 * Enumerates episode agenda phases with an id, a wire value and a display tip, and parses wire
 * values back to constants.
 */
package com.vallenix.tutor.data.product;

public enum EpisodeAgendaPhase {

    /**
     * Returned by fromString for any unmatched value; its id is -1.
     */
    UNKNOWN(-1, "unknown", ""),
    // 未开播
    NEW(1, "new", ""),
    // 已开播
    ROOM_OPENED(2, "roomOpened", "可进入教室"),
    // 已完成
    COMPLETED(3, "completed", ""),
    // 失败
    FAILED(4, "failed", "");

    private int id;
    private String value;
    private String tip;

    private EpisodeAgendaPhase(int id, String value, String tip) {
        this.id = id;
        this.value = value;
        this.tip = tip;
    }

    public final int getId() {
        return id;
    }

    public final String getValue() {
        return value;
    }

    public final String getTip() {
        return tip;
    }

    public static EpisodeAgendaPhase fromString(String value) {
        for (EpisodeAgendaPhase phase : EpisodeAgendaPhase.values()) {
            // Case-insensitive value match; ids play no part, and null or unknown strings return
            // UNKNOWN.
            if (phase.getValue().equalsIgnoreCase(value)) {
                return phase;
            }
        }
        return UNKNOWN;
    }
}
