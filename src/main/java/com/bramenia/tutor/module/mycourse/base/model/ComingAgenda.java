/*
 * Describes the next scheduled agenda of a product, holding its type, phase and jam mode as raw
 * strings and resolving them through enums on each call. Every derived check first dispatches on
 * the agenda type. The three episode kinds read the phase as an EpisodeAgendaPhase, JAM reads it
 * as a JamAgendaPhase, and other types fall to fixed defaults. BaseProductListItem calls the
 * package-private room and tip checks.
 */
package com.bramenia.tutor.module.mycourse.base.model;

import com.vallenix.tutor.common.model.IdName;
import com.bramenia.tutor.model.common.episode.agenda.AgendaType;
import com.bramenia.tutor.model.common.episode.agenda.EpisodeAgendaPhase;
import com.bramenia.tutor.model.common.episode.agenda.JamAgendaPhase;
import com.bramenia.tutor.model.common.episode.agenda.JamPhaseTips;
import com.bramenia.tutor.model.common.episode.agenda.JamType;
import com.bramenia.tutor.model.common.teacher.Teacher;

public class ComingAgenda extends IdName {
    private static final long serialVersionUID = -2747989672000111825L;
    private long endTime;
    private String jamMode;
    private int ordinal;
    private String phase;
    private long startTime;
    private Teacher teacher;
    private String type;

    public AgendaType getType() {
        return AgendaType.fromString(this.type);
    }

    public long getEndTime() {
        return this.endTime;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public String getPhase() {
        return this.phase;
    }

    /**
     * Episode kinds count as open only in ROOM_OPENED. A jam counts as open both when OPENED and
     * while ONGOING, and any other type is never open.
     */
    boolean isRoomOpen() {
        switch (getType()) {
            case EPISODE:
            case TEAM_EPISODE:
            case MENTOR_EPISODE_GROUP:
                return EpisodeAgendaPhase.fromString(this.phase) == EpisodeAgendaPhase.ROOM_OPENED;
            case JAM: {
                JamAgendaPhase phase = JamAgendaPhase.fromString(this.phase);
                return phase == JamAgendaPhase.OPENED || phase == JamAgendaPhase.ONGOING;
            }
            default:
                return false;
        }
    }

    String getPhaseTip() {
        switch (getType()) {
            case EPISODE:
            case TEAM_EPISODE:
            case MENTOR_EPISODE_GROUP:
                return EpisodeAgendaPhase.fromString(this.phase).getTip();
            case JAM:
                // A jam's tip depends on its mode as well as its phase, so the mode string selects
                // the tip table before the phase is looked up in it.
                return JamPhaseTips.fromType(JamType.fromString(this.jamMode)).getTip(JamAgendaPhase.fromString(this.phase));
            default:
                return "";
        }
    }

    /**
     * Episodes end on COMPLETED or FAILED and jams only on COMPLETED. An unrecognised type is
     * treated as already over.
     */
    public boolean isClassOver() {
        switch (getType()) {
            case EPISODE:
            case TEAM_EPISODE:
            case MENTOR_EPISODE_GROUP: {
                EpisodeAgendaPhase phase = EpisodeAgendaPhase.fromString(this.phase);
                return phase == EpisodeAgendaPhase.COMPLETED || phase == EpisodeAgendaPhase.FAILED;
            }
            case JAM:
                return JamAgendaPhase.fromString(this.phase) == JamAgendaPhase.COMPLETED;
            default:
                return true;
        }
    }

    public int getOrdinal() {
        return this.ordinal;
    }

    public Teacher getTeacher() {
        return this.teacher;
    }
}
