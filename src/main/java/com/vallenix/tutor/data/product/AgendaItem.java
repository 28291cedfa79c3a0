/*
 * Represents one scheduled class or exam entry and derives its display and download state.
 * createFrom copies fields out of an AgendaListItem and attaches the separately supplied lesson
 * and teacher. Type and category stay raw strings that are parsed on each getter call. isClassOver
 * reads the phase string through the phase enum that matches the type, and isDownloadable combines
 * it with the replay, unusual, distribution and offline-cache checks.
 */
package com.vallenix.tutor.data.product;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.data.common.DisplayLabel;
import com.vallenix.tutor.data.common.Subject;
import com.vallenix.tutor.data.episode.AgendaListItem;
import com.vallenix.tutor.data.episode.EpisodeCategory;
import com.vallenix.tutor.data.episode.LessonDetail;
import com.vallenix.tutor.data.teacher.TeacherBasic;
import com.vallenix.tutor.live.common.data.episode.EpisodeReplayInfo;
import com.vallenix.tutor.logging.TutorLogger;
import com.vallenix.tutor.module.offlinecache.data.OfflineCache;
import com.vallenix.tutor.module.offlinecache.data.OfflineCacheState;

import java.util.List;

/**
 * 项目item，对应一节课
 */
public class AgendaItem extends BaseData {

    private int id;
    private String name;
    private String subName;
    private String type;
    private String category;
    private String phase;
    private String tutorialPhase;
    private long startTime;
    private long endTime;
    private boolean unread;
    private boolean userJamReportCreated;
    private boolean replayReady;
    private TeacherBasic teacher;
    private LessonDetail lesson;
    private EpisodeReplayInfo replayInfo;
    private Subject subject;
    private List<DisplayLabel> displayLabels;
    private boolean unusual;
    private OfflineCache offlineCache;

    /**
     * tutorialPhase, userJamReportCreated, subject, unusual and offlineCache are left at null or
     * false here; of these only tutorialPhase, unusual and offlineCache have setters.
     */
    public static AgendaItem createFrom (AgendaListItem agendaListItem, LessonDetail lesson,
                                          TeacherBasic teacher) {
        AgendaItem agendaItem = new AgendaItem();
        agendaItem.id = agendaListItem.getId();
        agendaItem.name = agendaListItem.getTitle();
        agendaItem.subName = agendaListItem.getSubtitle();
        agendaItem.type = agendaListItem.getTypeString();
        agendaItem.phase = agendaListItem.getPhase();
        agendaItem.category = agendaListItem.getCategoryString();
        agendaItem.startTime = agendaListItem.getStartTime();
        agendaItem.endTime = agendaListItem.getEndTime();
        // Unread applies only once the list item reports the class over: episode-like types are
        // unread if not yet read, JAM if the exam has not been taken, and any other type never.
        // E.g. a finished JAM with hasTakenExam false gives true, and an unfinished EPISODE gives
        // false.
        agendaItem.unread = agendaListItem.isClassOver() &&
                (agendaListItem.getType().isEpisodeLike()
                        ? !agendaListItem.hasRead()
                        : (agendaListItem.getType() == AgendaType.JAM) && !agendaListItem.hasTakenExam());
        agendaItem.replayReady = agendaListItem.getReplayReady();
        agendaItem.teacher = teacher;
        agendaItem.lesson = lesson;
        agendaItem.replayInfo = agendaListItem.getReplayInfo();
        agendaItem.displayLabels = agendaListItem.getDisplayLabels();
        return agendaItem;
    }

    /**
     * @return 大纲ID
     */
    public int getId() {
        return id;
    }

    /**
     * @return 大纲名
     */
    public String getName() {
        return name;
    }

    /**
     * @return 副名
     */
    public String getSubName() {
        return subName;
    }

    /**
     * @return 大纲类别
     */
    public AgendaType getType() {
        // Parsed on every call, case-insensitively; an unmatched or null string gives
        // AgendaType.UNKNOWN, never null.
        return AgendaType.fromString(type);
    }

    /**
     * @return 大纲的状态
     */
    public String getPhase() {
        return phase;
    }

    /**
     * @return 大纲在讲次中的位置，e.g. 课前练习、课中、课后练习、课前范例
     */
    public EpisodeCategory getCategory() {
        // Parsing is left to EpisodeCategory.fromValue; getCategoryString returns the raw value.
        return EpisodeCategory.fromValue(category);
    }

    public String getCategoryString() {
        return category;
    }

    /**
     * @return 作业状态
     */
    public String getTutorialPhase() {
        return tutorialPhase;
    }

    public void setTutorialPhase(String tutorialPhase) {
        this.tutorialPhase = tutorialPhase;
    }

    /**
     * @return 开课时间
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * @return 下课时间
     */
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
     * 设置该小节是否未读
     */
    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    /**
     * @return 用户考试报告是否已生成
     */
    public boolean isUserJamReportCreated() {
        return userJamReportCreated;
    }

    /**
     * @return 回放是否已就绪
     */
    public boolean isReplayReady() {
        return replayReady;
    }

    /**
     * @return 老师的基本信息
     */
    public TeacherBasic getTeacher() {
        return teacher;
    }

    /**
     * @return 课程数据
     */
    public LessonDetail getLesson() {
        return lesson;
    }

    /**
     * @return 回放信息
     */
    public EpisodeReplayInfo getReplayInfo () {
        return replayInfo;
    }

    /**
     * @return 科目信息
     */
    public Subject getSubject() {
        return subject;
    }

    public List<DisplayLabel> getDisplayLabels() {
        return displayLabels;
    }

    public boolean isUnusual() {
        return unusual;
    }

    public void setUnusual(boolean unusual) {
        this.unusual = unusual;
    }

    public OfflineCache getOfflineCache() {
        return offlineCache;
    }

    public void setOfflineCache(OfflineCache offlineCache) {
        this.offlineCache = offlineCache;
    }

    /**
     * @return 课是否已结束
     */
    public boolean isClassOver() {
        boolean classOver = false;
        // getType never returns null, so this switch cannot throw on an unset type.
        switch (getType()) {
            case EPISODE: // fall through
            case TEAM_EPISODE: // fall through
            case MENTOR_EPISODE_GROUP: {
                // An unrecognised phase string parses to EpisodeAgendaPhase.UNKNOWN, which counts
                // as not over; FAILED counts as over just like COMPLETED.
                EpisodeAgendaPhase phase = EpisodeAgendaPhase.fromString(this.phase);
                classOver = phase == EpisodeAgendaPhase.COMPLETED || phase == EpisodeAgendaPhase.FAILED;
                break;
            }
            case JAM: {
                JamAgendaPhase phase = JamAgendaPhase.fromString(this.phase);
                classOver = phase == JamAgendaPhase.COMPLETED;
                break;
            }
            // An unknown type is logged and treated as over, so such entries can pass the
            // isClassOver part of isDownloadable.
            case UNKNOWN: {
                TutorLogger.log("Unknown agenda type");
                classOver = true;
                break;
            }
            // All five AgendaType constants have their own case, so this branch only runs for a
            // constant added later.
            default: {
                TutorLogger.log("Unknown agenda type");
                classOver = true;
                break;
            }
        }

        return classOver;
    }

    /**
     * 是否是未分配的课（即导师模式课程没有做老师分配）
     * @return true：没有团，false：有团
     */
    public boolean isUnDistributeClass() {
        // True only for a mentor lesson whose team is still null; with no lesson the result is
        // false.
        return lesson != null && lesson.isWithMentor() && lesson.getTeam() == null;
    }

    public boolean isDownloadable(){
        // Requires a finished non-exam class that is not unusual, has its replay ready and, if it
        // has a mentor, a team, with either no offline cache or one in INVALID state. E.g. a
        // completed EPISODE with replayReady and no cache is downloadable; the same one with a
        // cache in any non-INVALID state is not.
        return isClassOver() && getType() != AgendaType.JAM && !isUnusual() && isReplayReady() && !isUnDistributeClass() &&
                (getOfflineCache() == null || getOfflineCache().getState() == OfflineCacheState.INVALID);
    }
}
