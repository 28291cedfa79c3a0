/*
 * Describes one course entry in a product list: titles, descriptions, subject, teachers, agenda
 * count, time range and a finished flag, plus the nearest upcoming agenda as a ComingAgenda. The
 * room-open, exam and status-tip answers are delegated to that ComingAgenda and fall back to false
 * or an empty string when it is absent.
 */
package com.vallenix.tutor.data.product;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.data.common.DisplayLabel;
import com.vallenix.tutor.data.common.Subject;
import com.vallenix.tutor.data.episode.EpisodeCategory;
import com.vallenix.tutor.data.teacher.TeacherBasic;

import java.util.List;

/**
 * 项目item
 */
public class BaseProductListItem extends BaseData {

    private static final long serialVersionUID = -6218216520556159208L;

    private int id;
    private String category;
    private String title;
    private String subtitle;
    private String episodeCountDesc;
    private String teacherAndTimeDesc;
    private Subject subject;
    private boolean unread;
    private List<TeacherBasic> teachers;
    private int agendaCount;
    private long startTime;
    private long endTime;
    private boolean finished;

    private ComingAgenda comingAgenda;
    private List<DisplayLabel> displayLabels;

    public int getId() {
        return id;
    }

    public EpisodeCategory getCategory() {
        // Parsed from the raw category string on each call by EpisodeCategory.fromValue.
        return EpisodeCategory.fromValue(category);
    }

    /**
     * @return projectName
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return courseName
     */
    public String getSubtitle() {
        return subtitle;
    }

    /**
     * @return episodeDesc
     */
    public String getEpisodeCountDesc() {
        return episodeCountDesc;
    }

    public String getTeacherAndTimeDesc() {
        return teacherAndTimeDesc;
    }

    /**
     * @return 科目
     */
    public Subject getSubject() {
        return subject;
    }

    /**
     * 开课时间
     */
    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * @return 是否未读
     */
    public boolean isUnread() {
        return unread;
    }

    /**
     * 临近开学的课，是否处于开放状态
     */
    public boolean isRoomOpen() {
        // Open only while this course is not finished and its coming agenda exists and reports an
        // open room; the finished flag overrides the agenda's own phase.
        return !isClassOver() && this.comingAgenda != null && this.comingAgenda.isRoomOpen();
    }

    /** 是否是一节的考试 */
    public boolean isComingAgendaExam(){
        // True only when a coming agenda exists and its parsed type is JAM.
        return this.comingAgenda != null && this.comingAgenda.getType() == AgendaType.JAM;
    }

    /**
     * @return 课程phase翻译
     */
    public String getRoomStatusTip() {
        // Empty string when there is no coming agenda; otherwise the agenda's phase tip.
        return this.comingAgenda == null ? "" : this.comingAgenda.getPhaseTip();
    }

    /**
     * @return 课结束标识
     */
    public boolean isClassOver() {
        // Returns the stored finished flag directly rather than deriving it from comingAgenda's
        // phase.
        return finished;
    }

    /**
     * 设置该小节是否未读
     */
    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public ComingAgenda getComingAgenda() {
        return comingAgenda;
    }

    public List<TeacherBasic> getTeachers() {
        return teachers;
    }

    public int getAgendaCount() {
        return agendaCount;
    }

    public List<DisplayLabel> getDisplayLabels() {
        return displayLabels;
    }
}
