/*
 * A detailed upcoming-agenda entry that adds teacher, team, room key and category to ComingAgenda,
 * plus room timing windows in milliseconds. It derives the room opening time and whole-minute
 * values from those windows. It also decides whether a JAM exam can be entered, based on the
 * agenda type, whether the room is open, the phase and jamParticipated.
 */
package com.vallenix.tutor.data.product;

import com.vallenix.tutor.common.data.Teacher;
import com.vallenix.tutor.data.episode.Episode;
import com.vallenix.tutor.data.episode.EpisodeCategory;
import com.vallenix.tutor.data.episode.Team;

public class ComingAgendaDetail
    extends ComingAgenda
{
    private static final long serialVersionUID = -4962208039913254419L;

    private Teacher teacher;

    private Team team;

    private Episode.RoomKey roomKey;

    /**
     * Defaults to the lesson category value unless it is assigned otherwise.
     */
    private String category = EpisodeCategory.lesson.getValue();

    private long openMsBeforeStart;

    private long closeMsAfterStart;

    private boolean jamParticipated;

    /**
     * For example, a start of 1,000,000 ms with openMsBeforeStart of 600,000 gives an opening time
     * of 400,000.
     */
    public long getRoomOpenTime()
    {
        return this.getStartTime() - this.openMsBeforeStart;
    }

    /**
     * Integer division truncates, so 90,000 ms gives 1 minute.
     */
    public long getOpenMinBeforeStart()
    {
        return this.openMsBeforeStart / 60000L;
    }

    public long getCloseMinAfterStart()
    {
        return this.closeMsAfterStart / 60000L;
    }

    public boolean canEnterExam()
    {
        // Only a JAM agenda with an open room qualifies. OPENED always allows entry, ONGOING
        // allows it only when jamParticipated is true, and any other phase refuses.
        if (this.getType() == AgendaType.JAM && this.isRoomOpen()) {
            JamAgendaPhase jamAgendaPhase = JamAgendaPhase.fromString(this.getPhase());
            return jamAgendaPhase == JamAgendaPhase.OPENED
                    || (jamAgendaPhase == JamAgendaPhase.ONGOING && this.jamParticipated);
        }

        return false;
    }

    public void setTeam(Team team)
    {
        this.team = team;
    }

    public Teacher getTeacher()
    {
        return this.teacher;
    }
}
