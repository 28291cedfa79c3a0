/*
 * Holds one product row of a course list as deserialized fields, and turns raw strings into typed
 * values each time they are read. The category and the sale type are mapped through their enums on
 * every getter call. Room state is delegated to the nested ComingAgenda, whose package-private
 * checks are combined with the finished flag. A missing agenda yields a closed room, no exam and
 * an empty tip.
 */
package com.bramenia.tutor.module.mycourse.base.model;

import com.vallenix.tutor.common.model.BaseData;
import com.bramenia.tutor.model.common.DisplayLabel;
import com.bramenia.tutor.model.common.Subject;
import com.bramenia.tutor.model.common.episode.EpisodeCategory;
import com.bramenia.tutor.model.common.episode.agenda.AgendaType;
import com.bramenia.tutor.model.common.lesson.LessonSaleType;
import com.bramenia.tutor.model.common.teacher.TeacherBasic;

import java.util.List;

public class BaseProductListItem extends BaseData {
    private static final long serialVersionUID = -6218216520556159208L;

    private int agendaCount;
    private String category;
    private ComingAgenda comingAgenda;
    private List<DisplayLabel> displayLabels;
    private long endTime;
    private String episodeCountDesc;
    private boolean finished;
    private int id;
    private String lessonSaleType;
    private long startTime;
    private Subject subject;
    private String subtitle;
    private String teacherAndTimeDesc;
    private List<TeacherBasic> teachers;
    private String title;
    private boolean unread;

    public int getId() {
        return this.id;
    }

    /**
     * The category is stored as a raw string and resolved on every call, so an unknown or null
     * value is handled however EpisodeCategory.fromValue handles it.
     */
    public EpisodeCategory getCategory() {
        return EpisodeCategory.fromValue(this.category);
    }

    public String getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getEpisodeCountDesc() {
        return this.episodeCountDesc;
    }

    public String getTeacherAndTimeDesc() {
        return this.teacherAndTimeDesc;
    }

    public Subject getSubject() {
        return this.subject;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public boolean isUnread() {
        return this.unread;
    }

    /**
     * A finished product never reports an open room, even if its agenda phase says so. Without a
     * coming agenda the result is false.
     */
    public boolean isRoomOpen() {
        ComingAgenda comingAgenda;
        return !isClassOver() && (comingAgenda = this.comingAgenda) != null && comingAgenda.isRoomOpen();
    }

    public boolean isComingAgendaExam() {
        ComingAgenda comingAgenda = this.comingAgenda;
        return comingAgenda != null && comingAgenda.getType() == AgendaType.JAM;
    }

    public String getRoomStatusTip() {
        ComingAgenda comingAgenda = this.comingAgenda;
        // Returns an empty string rather than null when there is no coming agenda, so callers can
        // show the tip directly.
        return comingAgenda == null ? "" : comingAgenda.getPhaseTip();
    }

    /**
     * Reads only the finished flag and does not consult ComingAgenda.isClassOver.
     */
    public boolean isClassOver() {
        return this.finished;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public ComingAgenda getComingAgenda() {
        return this.comingAgenda;
    }

    public List<TeacherBasic> getTeachers() {
        return this.teachers;
    }

    public int getAgendaCount() {
        return this.agendaCount;
    }

    public List<DisplayLabel> getDisplayLabels() {
        return this.displayLabels;
    }

    /**
     * Compares the resolved sale type with TEAM, so any other or unrecognised value gives false.
     */
    public boolean isTeamSale() {
        return LessonSaleType.Companion.fromValue(this.lessonSaleType) == LessonSaleType.TEAM;
    }
}
