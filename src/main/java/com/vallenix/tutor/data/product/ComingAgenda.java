/*
 * Describes the next scheduled agenda of a course, adding type, ordinal, times, phase and teacher
 * to IdName. Three methods switch on the parsed type to read the raw phase string: episode-like
 * types go through EpisodeAgendaPhase and JAM through JamAgendaPhase, while UNKNOWN gets a fixed
 * answer.
 */
package com.vallenix.tutor.data.product;

import com.vallenix.tutor.common.data.IdName;
import com.vallenix.tutor.common.data.Teacher;

public class ComingAgenda extends IdName {

    private static final long serialVersionUID = -2747989672000111825L;

    private String type;
    //是课程的第几讲
    private int ordinal;
    private long endTime;
    private long startTime;
    private String phase;

    private Teacher teacher;

    public AgendaType getType() {
        // Parsed on each call; unmatched or null type strings become AgendaType.UNKNOWN.
        return AgendaType.fromString(type);
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * 大纲的状态
     * 获取精品、小班、导师课（统称episode类型）
     * {@link EpisodeAgendaPhase#value}
     * 获取考试
     * {@link JamAgendaPhase}
     */
    public String getPhase() {
        return phase;
    }

    /**
     * 判断教室是否已开放
     */
    public boolean isRoomOpen() {
        boolean isOpen = false;
        switch (getType()) {
            case EPISODE: // fall through
            case TEAM_EPISODE: // fall through
            case MENTOR_EPISODE_GROUP: {
                EpisodeAgendaPhase phase = EpisodeAgendaPhase.fromString(this.phase);
                // Only ROOM_OPENED counts as open for episode-like types; NEW, COMPLETED and
                // FAILED do not.
                isOpen = phase == EpisodeAgendaPhase.ROOM_OPENED;
                break;
            }
            case JAM: {
                JamAgendaPhase phase = JamAgendaPhase.fromString(this.phase);
                // An exam counts as open both when OPENED and while ONGOING.
                isOpen = phase == JamAgendaPhase.OPENED || phase == JamAgendaPhase.ONGOING;
                break;
            }
            // Unknown types keep the initial false.
            case UNKNOWN: {
                break;
            }
            default: {
                break;
            }
        }
        return isOpen;
    }

    /**
     * 获取教室状态小字
     */
    public String getPhaseTip() {
        String phaseTip = "";
        switch (getType()) {
            case EPISODE: // fall through
            case TEAM_EPISODE: // fall through
            case MENTOR_EPISODE_GROUP: {
                // Of the episode phases only ROOM_OPENED has a non-empty tip, so the other phases
                // yield an empty string.
                phaseTip = EpisodeAgendaPhase.fromString(phase).getTip();
                break;
            }
            case JAM: {
                phaseTip = JamAgendaPhase.fromString(phase).getTip();
                break;
            }
            // No tip for unknown types; the initial empty string is returned.
            case UNKNOWN: {
                break;
            }
            default: {
                break;
            }
        }
        return phaseTip;
    }

    /**
     * 各种课是否已经结束
     */
    public boolean isClassOver() {
        boolean classOver = false;
        switch (getType()) {
            case EPISODE: // fall through
            case TEAM_EPISODE: // fall through
            case MENTOR_EPISODE_GROUP: {
                EpisodeAgendaPhase phase = EpisodeAgendaPhase.fromString(this.phase);
                // Same rule as AgendaItem.isClassOver: COMPLETED or FAILED ends the class, and an
                // unrecognised phase does not.
                classOver = phase == EpisodeAgendaPhase.COMPLETED || phase == EpisodeAgendaPhase.FAILED;
                break;
            }
            case JAM: {
                JamAgendaPhase phase = JamAgendaPhase.fromString(this.phase);
                classOver = phase == JamAgendaPhase.COMPLETED;
                break;
            }
            // Unknown types count as over, without the logging that AgendaItem does.
            case UNKNOWN: {
                classOver = true;
                break;
            }
            // None of the five current AgendaType constants reaches this branch, since each has
            // its own case.
            default: {
                classOver = true;
                break;
            }
        }

        return classOver;
    }

    public int getOrdinal() {
        return ordinal;
    }

    public Teacher getTeacher() {
        return teacher;
    }

}
