/*
 * Holds a deprecated list-row view of an episode: id, titles, category, teacher, phase, room
 * status and labels over an inherited time range. Category is parsed from its raw string on each
 * read, and the teacher getter never returns null.
 */
package com.vallenix.tutor.data.episode;

import android.text.format.DateUtils;

import com.vallenix.tutor.common.data.TimeRangeData;
import com.vallenix.tutor.common.interfaces.UnProguard;

import java.util.EnumSet;

@Deprecated
public class EpisodeListItem extends TimeRangeData {
    private static final long serialVersionUID = -8882756442035924205L;
    private int id;
    private long offlineSize;
    private String title;
    private String subtitle;
    private String category;
    private EpisodeListItemTeacher teacher;
    private String phase;
    private EpisodeRoomStatus episodeRoomStatus;
    private EnumSet<LabelType> labels;

    public EnumSet<LabelType> getLabels() {
        return labels;
    }

    public int getEpisodeId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public EpisodeCategory getCategory() {
        return EpisodeCategory.fromValue(category);
    }

    public EpisodeListItemTeacher getTeacher() {
        // Returns a new empty teacher instead of null, so callers can read its fields without a
        // check; the substitute is not stored.
        return teacher == null ? new EpisodeListItemTeacher() : teacher;
    }

    public String getPhase() {
        return phase;
    }

    /**
     * Length in whole hours, rounded up: 90 minutes gives 2, and exactly 60 minutes gives 1.
     */
    public int getClassHour() {
        return (int) Math.ceil((endTime - startTime) * 1.0 / DateUtils.HOUR_IN_MILLIS);
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public EpisodeRoomStatus getEpisodeRoomStatus() {
        return episodeRoomStatus;
    }

    public long getOfflineSize() {
        return offlineSize;
    }

    /**
     * Equal only when the ids match and the inherited equals also agrees.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof EpisodeListItem)) {
            return false;
        }
        EpisodeListItem other = (EpisodeListItem) o;
        return other.id == this.id && super.equals(o);
    }

    public static class EpisodeListItemTeacher implements UnProguard {
        private static final long serialVersionUID = -1936805010590249412L;

        private String nickname;
        private String avatar;
        private String subject;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSubject() {
            return subject;
        }
    }
}
