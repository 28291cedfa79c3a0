/*
 * One schedule entry that is either a class session (an episode-like type) or a jam, told apart by
 * its type string. The phase string is parsed with the phase enum that matches the type. The
 * checks build on each other: isRoomOpen combines the episode and jam checks, and canEnterExam
 * narrows the jam check by participation. Items sort by start time alone, and toLiveEpisode copies
 * the fields the live helper needs, deriving the open time from the start time minus the lead
 * time.
 */
package com.vallenix.tutor.data.episode;

import android.support.annotation.NonNull;
import android.text.format.DateUtils;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.data.Teacher;
import com.vallenix.tutor.common.interfaces.UnProguard;
import com.vallenix.tutor.data.common.DisplayLabel;
import com.vallenix.tutor.data.episode.homework.HomeworkStatus;
import com.vallenix.tutor.data.product.AgendaType;
import com.vallenix.tutor.data.product.EpisodeAgendaPhase;
import com.vallenix.tutor.data.product.JamAgendaPhase;
import com.vallenix.tutor.logging.TutorLogger;
import com.vallenix.tutor.helper.episode.LiveHelper;
import com.vallenix.tutor.live.common.data.episode.EpisodeReplayInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 课程基类(可以是课或摸底)
 * 类型请通过 AgendaListItem.getType() 判定，见 {@link AgendaType}
 */

public class AgendaListItem extends BaseData implements UnProguard, LiveHelper.LiveEpisodeProvider, Comparable<AgendaListItem> {
    private static final long serialVersionUID = -1949222965084543928L;
    /**
     * 课程ID 或 考试ID
     */
    private int id;
    // 课程类型，见 {@link AgendaType}
    private String type;

    private String title;
    private String subtitle;

    /**
     * 会话开始
     */
    private long startTime;
    /**
     * 会话截止
     */
    private long endTime;

    /**
     * Passed on to the live episode; set through setTeam.
     */
    private Team team;

    private int teacherId;//老师uid
    private Teacher teacher;//老师

    private Episode.RoomKey roomKey;
    /**
     * Lead time in milliseconds before startTime when the room opens. getRoomOpenTime subtracts it
     * from the start, and getOpenMinBeforeStart turns it into whole minutes.
     */
    private long openMsBeforeStart;
    /**
     * Milliseconds after start when the room closes; it is only read as whole minutes through
     * getCloseMinAfterStart.
     */
    private long closeMsAfterStart;

    /**
     * 课程的状态 {@link JamAgendaPhase} {@link EpisodeAgendaPhase}
     */
    private String phase;

    /**
     * Lets an ONGOING jam be entered in canEnterExam.
     */
    private boolean jamParticipated;

    private EpisodeReplayInfo replayInfo;
    private boolean replayReady;

    /**
     * 课次序号
     */
    private int ordinal;

    /**
     * Gson fills this from the JSON key "agendaLabels", not "filterLabels".
     */
    @SerializedName("agendaLabels")
    private List<FilterLabel> filterLabels;
    /**
     * Replaced as a whole by setLabels; a null list counts as having no labels.
     */
    private List<LabelType> labels;// userAgenda labels
    private List<DisplayLabel> displayLabels;

    /**
     * 所属课程ID
     */
    private int lessonId;

    private String category;

    // 是否已提交摸底报告
    private boolean userJamReportCreated;

    // 是否有作业
    private boolean withHomework;
    // 作业的状态
    private String myHomeworkStatus;

    /**
     * True only when the list exists and holds READ; a null list reads as unread.
     */
    public boolean hasRead() {
        return labels != null && labels.contains(LabelType.READ);
    }

    /**
     * Checks the READ_JAM label; a null list gives false.
     */
    public boolean hasTakenExam() {
        return labels != null && labels.contains(LabelType.READ_JAM);
    }

    /**
     * 课程的类型
     */
    public AgendaType getType() {
        // Parses the raw string on each call; getTypeString returns it unparsed.
        return AgendaType.fromString(type);
    }

    public String getTypeString() {
        return type;
    }

    public boolean isClassOver() {
        // Episode-like types are over in phase COMPLETED or FAILED, and a jam only in COMPLETED.
        // Any other type is logged and returns true.
        if (getType().isEpisodeLike()) {
            EpisodeAgendaPhase phase = EpisodeAgendaPhase.fromString(this.phase);
            return phase == EpisodeAgendaPhase.COMPLETED || phase == EpisodeAgendaPhase.FAILED;
        } else if (getType() == AgendaType.JAM) {
            JamAgendaPhase phase = JamAgendaPhase.fromString(this.phase);
            return phase == JamAgendaPhase.COMPLETED;
        } else {
            TutorLogger.log("Unknown agenda type");
            return true;
        }
    }

    public boolean isEpisodeRoomOpened() {
        // Only episode-like types count; a jam in any phase gives false.
        return getType().isEpisodeLike() && EpisodeAgendaPhase.fromString(phase) == EpisodeAgendaPhase.ROOM_OPENED;
    }

    public boolean isJamOngoingOrOpened() {
        // True only for a jam whose phase is ONGOING or OPENED.
        return getType() == AgendaType.JAM && (JamAgendaPhase.fromString(phase) == JamAgendaPhase.ONGOING ||
                JamAgendaPhase.fromString(phase) == JamAgendaPhase.OPENED);
    }

    public boolean isRoomOpen() {
        // True for an open episode room or for a jam that is ongoing or opened.
        return isEpisodeRoomOpened() || isJamOngoingOrOpened();
    }

    public boolean canEnterExam() {
        // An OPENED jam can always be entered, but an ONGOING one only if the user already took
        // part. For example, ONGOING with jamParticipated false returns false, and every non-jam
        // type returns false.
        if (getType() == AgendaType.JAM && isJamOngoingOrOpened()) {
            JamAgendaPhase phase = JamAgendaPhase.fromString(getPhase());
            if (phase == JamAgendaPhase.OPENED || (phase == JamAgendaPhase.ONGOING && jamParticipated)) {
                return true;
            }
            return false;
        }
        return false;
    }

    public boolean isExamOngoing() {
        // Unlike canEnterExam, this ignores whether the user took part.
        return (getType() == AgendaType.JAM) && (JamAgendaPhase.fromString(getPhase()) == JamAgendaPhase.ONGOING);
    }

    public boolean isWithHomework() {
        return withHomework;
    }

    public @NonNull HomeworkStatus getMyHomeworkStatus() {
        // Declared non-null; the raw string goes through HomeworkStatus.fromString on each call.
        return HomeworkStatus.fromString(myHomeworkStatus);
    }

    public int getLessonId() {
        return lessonId;
    }

    public String getPhase() {
        return phase;
    }

    public EpisodeCategory getCategory() {
        // Parsed on each call; getCategoryString returns the raw value, which is also what
        // toLiveEpisode passes on.
        return EpisodeCategory.fromValue(category);
    }

    public String getCategoryString() {
        return category;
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

    public int getId() {
        return id;
    }

    public List<FilterLabel> getFilterLabels() {
        return filterLabels;
    }

    public List<DisplayLabel> getDisplayLabels() {
        return displayLabels;
    }

    public boolean isUserJamReportCreated() {
        return userJamReportCreated;
    }

    public void setLabels(List<LabelType> labels) {
        this.labels = labels;
    }

    public void setUserJamReportCreated(boolean userJamReportCreated) {
        this.userJamReportCreated = userJamReportCreated;
    }

    public void setWithHomework(boolean withHomework) {
        this.withHomework = withHomework;
    }

    public void setMyHomeworkStatus(String myHomeworkStatus) {
        this.myHomeworkStatus = myHomeworkStatus;
    }

    public int getOrdinal() {
        return ordinal;
    }

    public EpisodeReplayInfo getReplayInfo() {
        return replayInfo;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public Teacher getTeacher() {
        return teacher;
    }

    public boolean getReplayReady() {
        return replayReady;
    }

    /**
     * 获取可进入时间
     */
    public long getRoomOpenTime() {
        // With startTime 3,600,000 and openMsBeforeStart 900,000 the room opens at 2,700,000.
        return getStartTime() - openMsBeforeStart;
    }

    /**
     * @return 课程开始前可进入教室的时间，单位是分钟(向下取整)
     */
    public long getOpenMinBeforeStart() {
        // Integer division by 60,000, so 150,000 ms gives 2.
        return openMsBeforeStart / DateUtils.MINUTE_IN_MILLIS;
    }

    public long getOpenMsBeforeStart() {
        return openMsBeforeStart;
    }

    /**
     * @return 课程开始后多久关闭课堂, 单位为分钟
     */
    public long getCloseMinAfterStart() {
        // Same integer division as the open lead time, so 90,000 ms gives 1.
        return closeMsAfterStart / DateUtils.MINUTE_IN_MILLIS;
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    // ----------------------------------Override Part-----------------------------------
    @Override
    public int compareTo(AgendaListItem another) {
        // Orders by startTime alone, so items with equal starts compare as 0 whatever their ids.
        // It compares instead of subtracting, so the long difference is never squeezed into an
        // int.
        if (startTime > another.startTime) {
            return 1;
        } else if (startTime < another.startTime) {
            return -1;
        } else {
            return 0;
        }
    }

    // ----------------------------------LiveEpisodeProvider Part-----------------------------------
    @Override
    public LiveHelper.LiveEpisode toLiveEpisode() {
        // Copies the fields one by one, with openTime taken from getRoomOpenTime. The teacher,
        // room key and team are assigned as references, so the episode shares those objects with
        // this item.
        LiveHelper.LiveEpisode episode = new LiveHelper.LiveEpisode();
        episode.id = this.id;
        episode.startTime = this.startTime;
        episode.endTime = this.endTime;
        episode.openTime = getRoomOpenTime();
        episode.name = this.title;
        episode.category = this.category;
        episode.teacher = this.teacher;
        episode.roomKey = this.roomKey;
        episode.team = this.team;
        episode.lessonId = this.lessonId;
        return episode;
    }
}
