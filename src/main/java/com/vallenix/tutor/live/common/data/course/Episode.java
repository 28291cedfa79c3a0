/*
 * Describes a lesson episode, inheriting its start and end times from TimeRangeData. Accessors
 * turn raw fields into enums: the category string goes through EpisodeCategory and the
 * liveCategory int through LiveCategory, and each falls back to an unknown constant. joinTitle
 * builds a display title from the teacher, the category and, for serial episodes, the lesson
 * number.
 */
package com.vallenix.tutor.live.common.data.course;

import com.vallenix.tutor.common.data.IdName;
import com.vallenix.tutor.live.common.data.Teacher;
import com.vallenix.tutor.live.common.data.Team;
import com.vallenix.tutor.live.common.data.TimeRangeData;
import com.vallenix.tutor.live.common.data.episode.RecordLiveInfo;

import java.util.List;

/**
 * Episode equality is by id, and hashCode also uses id, so equal episodes hash the same.
 */
public class Episode extends TimeRangeData {

    private int lessonId;
    public int id;
    public Teacher teacher;
    public String name;
    public String category;
    //see LiveCategory
    public int liveCategory;
    public long roomCloseMsAfterEndBelling;
    public List<IdName> relatedLessons; 
    public Team team;
    public RoomKey roomKey;
    public RecordLiveInfo recordLiveInfo;
    public int ordinal;
    public long openTime;

    public boolean isStudentDownload() {
        // A null recordLiveInfo yields false instead of throwing.
        return this.recordLiveInfo != null && this.recordLiveInfo.isStudentDownload();
    }

    public EpisodeCategory getEpisodeCategory() {
        // A null category maps to unknown here, and fromValue maps unrecognised strings to
        // unknown, so this method never returns null.
        if (this.category == null) {
            return EpisodeCategory.unknown;
        }
        return EpisodeCategory.fromValue(this.category);
    }

    public String joinTitle() {
        StringBuilder sb = new StringBuilder();
        if (teacher != null) {
            // Nickname and course name are separated by a space, with no separator before the
            // category text: nickname "Li", course "Math" and category lesson give "Li Math名师班课".
            sb.append(teacher.nickname).append(" ").append(teacher.getCourseName());
        }
        EpisodeCategory episodeCategory = getEpisodeCategory();
        if (episodeCategory != null) {
            sb.append(episodeCategory.getDesc());
        }
        if (episodeCategory == EpisodeCategory.serial) {
            // ordinal is zero-based, so an ordinal of 2 appends " (第3次课)".
            sb.append(" (").append(String.format("第%d次课", ordinal + 1)).append(")");
        }
        return sb.toString();
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public Team getTeam() {
        return team;
    }

    public int getLessonId() {
        return lessonId;
    }

    public int getTeamId() {
        // Returns 0 when no team is attached.
        return team == null ? 0 : team.getId();
    }

    public LiveCategory getLiveCategory() {
        // An int that matches no constant, including the default 0, resolves to UNKNOWN.
        return LiveCategory.from(liveCategory);
    }
    public long getRoomCloseMsAfterEndBelling() {
        return roomCloseMsAfterEndBelling;
    }

    @Override
    public boolean equals(Object obj) {
        // When both objects are Episodes only id counts; any other object is compared by the
        // inherited start-time rule.
        if (obj instanceof Episode) {
            Episode e = (Episode) obj;
            return this.id == e.id;
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Agrees with equals for pairs of Episodes, because equal ids give equal hashes.
        return id;
    }
}
