/*
 * Lists the agenda kinds and maps their wire strings to constants, with helpers that group the
 * three episode-like kinds.
 */
package com.vallenix.tutor.data.product;

public enum AgendaType {

    // 未知类型
    UNKNOWN("unknown"),

    // 小班课或1对1
    EPISODE("episode"),

    // 导师小班课
    TEAM_EPISODE("teamEpisode"),

    // 导师1对1
    MENTOR_EPISODE_GROUP("mentorEpisodeGroup"),

    // 考试
    JAM("jam");

    private String value;

    private AgendaType (String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    public final AgendaType getType() {
        // Round-trips through fromString; the values are distinct, so each constant returns
        // itself.
        return AgendaType.fromString(value);
    }

    public final boolean isEpisodeLike () {
        AgendaType type = getType();
        return type == EPISODE || type == TEAM_EPISODE || type == MENTOR_EPISODE_GROUP;
    }

    public final boolean isMentorEpisodeGroup() {
        return getType() == MENTOR_EPISODE_GROUP;
    }

    public static AgendaType fromString(String value) {
        for (AgendaType type : values()) {
            // Case-insensitive, so "TEAMEPISODE" matches TEAM_EPISODE; null matches nothing and
            // falls through to UNKNOWN.
            if (type.getValue().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
