/*
 * Maps the agenda type strings found in data onto constants, with UNKNOWN as the fallback. It also
 * groups the lesson-like types for AgendaListItem.
 */
package com.bramenia.tutor.model.common.episode.agenda;

/**
 * 排课 item type
 */
public enum AgendaType {
    UNKNOWN("unknown"),
    EPISODE("episode"),
    TEAM_EPISODE("teamEpisode"),
    /** 学伴小班课 */
    MENTOR_EPISODE_GROUP("mentorEpisodeGroup"),
    JAM("jam"), // 模考
    /** 阶段复习 */
    STAGE_REVIEW("stageReview");

    private String value;


    AgendaType(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    public AgendaType getType() {
        return AgendaType.fromString(this.value);
    }

    /**
     * True for EPISODE, TEAM_EPISODE, MENTOR_EPISODE_GROUP and STAGE_REVIEW; JAM and UNKNOWN give
     * false.
     */
    public boolean isEpisodeLike() {
        AgendaType type = this.getType();
        return (type == AgendaType.EPISODE || type == AgendaType.TEAM_EPISODE || type == AgendaType.MENTOR_EPISODE_GROUP
                || type == AgendaType.STAGE_REVIEW);
    }

    public boolean isMentorEpisodeGroup() {
        return this.getType() == AgendaType.MENTOR_EPISODE_GROUP;
    }

    /**
     * Matches the string value ignoring case, so "TEAMEPISODE" gives TEAM_EPISODE; null or
     * unmatched input gives UNKNOWN.
     */
    public static AgendaType fromString(String value) {
        for (AgendaType type : values()) {
            if (type.getValue().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
