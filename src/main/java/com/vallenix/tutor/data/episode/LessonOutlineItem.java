/*
 * Serializable lesson entry from a replay outline. It keeps status and category as raw strings and
 * turns them into enums on each getter call. Labels decide whether the lesson was read, and the
 * nested Teacher holds a nickname, an avatar and a subject.
 */
package com.vallenix.tutor.data.episode;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.interfaces.UnProguard;
import com.vallenix.tutor.data.common.Subject;

import java.util.List;

/**
 * 课程回放列表中的课程项
 */
public class LessonOutlineItem extends BaseData implements UnProguard {
    private static final long serialVersionUID = -1949222965084543928L;

    private int id;
    private String title;
    private String subtitle;
    private long startTime;
    private long endTime;
    private String category;
    private Teacher teacher;
    private String phase;
    private String status;
    private List<EpisodeLabel> labels;
    private List<DisplayLabel> displayLabels;

    /**
     * A missing labels list counts as unread rather than throwing.
     */
    public boolean hasRead() {
        return labels != null && labels.contains(EpisodeLabel.READ);
    }

    /**
     * Delegates to the parsed EpisodeStatus, so the answer follows that enum's rules for the raw
     * status string.
     */
    public boolean isClassOver() {
        return getStatus().isClassOver();
    }

    public EpisodeStatus getStatus() {
        return EpisodeStatus.fromString(status);
    }

    public List<EpisodeLabel> getLabels() {
        return labels;
    }

    public String getPhase() {
        return phase;
    }

    public Teacher getTeacher() {
        return teacher;
    }

    /**
     * Like getStatus, this converts the raw category string on every call instead of caching it.
     */
    public EpisodeCategory getCategory() {
        return EpisodeCategory.fromValue(category);
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Exposes the id field under the episode name; there is no getId.
     */
    public int getEpisodeId() {
        return id;
    }

    public List<DisplayLabel> getDisplayLabels() {
        return displayLabels;
    }

    public static class Teacher implements UnProguard {
        private static final long serialVersionUID = -1936805010590249412L;
        private String nickname;
        private String avatar;
        private Subject subject;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public Subject getSubject() {
            return subject;
        }
    }
}
