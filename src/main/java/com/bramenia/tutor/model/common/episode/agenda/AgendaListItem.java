/*
 * Holds one agenda entry as delivered in JSON, either a lesson-like episode or a mock exam (jam),
 * and turns its raw strings into enums on each read. The type string decides how the phase string
 * is read: episode-like types use EpisodeAgendaPhase and JAM uses JamAgendaPhase. The room and
 * exam checks build on that split. Labels, replay readiness and the offline cache drive the read
 * and download flags, and start time alone orders items. toLiveEpisode copies the room fields into
 * a LiveEpisode.
 */
package com.bramenia.tutor.model.common.episode.agenda;

import com.vallenix.tutor.common.model.BaseData;
import com.google.gson.annotations.SerializedName;
import com.bramenia.android.common.util.AssertHelper;
import com.bramenia.tutor.model.common.DisplayLabel;
import com.bramenia.tutor.model.common.episode.Episode;
import com.bramenia.tutor.model.common.episode.EpisodeCategory;
import com.bramenia.tutor.model.common.episode.RecordLiveInfo;
import com.bramenia.tutor.model.common.episode.homework.HomeworkStatus;
import com.bramenia.tutor.model.common.lesson.Team;
import com.bramenia.tutor.model.common.live.LiveEpisode;
import com.bramenia.tutor.model.common.live.LiveEpisodeConvertible;
import com.bramenia.tutor.model.common.offlinecache.OfflineCache;
import com.bramenia.tutor.model.common.offlinecache.OfflineCacheState;
import com.bramenia.tutor.model.common.teacher.Teacher;

import java.util.List;

/**
 * 课、考试项(合并展示)
 */
@SuppressWarnings({"sgxz0", "sgcpp0", })
public class AgendaListItem extends BaseData implements LiveEpisodeConvertible, Comparable<AgendaListItem> {

    private static final long serialVersionUID = -1949222965084543928L;
    private int id;
    // Raw type string; getType resolves it again on every call, and it selects which phase enum
    // the phase string is parsed with.
    private String type;
    private String category;
    private String title;
    private String subtitle;
    // May be null; hasRead and hasTakenExam then return false instead of failing.
    private List<LabelType> labels;
    private boolean withHomework;
    /* 作业完成状态。 */
    private String myHomeworkStatus;
    private long startTime;
    private long endTime;
    private int ordinal;
    private int lessonId;
    private int teacherId;
    private Teacher teacher;
    private Team team;
    private boolean replayReady;
    // Raw phase string, read as an EpisodeAgendaPhase or a JamAgendaPhase depending on the type.
    private String phase;
    private String jamDetailUrl;
    private String jamDetailEntry;
    private String jamDetailProtoEntry;
    private String jamReportUrl;
    private String jamReportEntry;
    private String jamReportProtoEntry;
    private int liveCategory;
    private boolean showFinishedStatus;
    private boolean showEnterRoomEntrance;
    /** 离线缓存数据，可以为空 */
    private OfflineCache offlineCache;
    /** 是否选中下载，默认不选中 */
    private boolean selectedForDownload;

    /* 开课前多久开放教室。单位是毫秒。 */
    private long openMsBeforeStart;
    /* 教室默认关闭的时间：上课后XX分钟，单位是毫秒。 */
    private long closeMsAfterStart;
    private Episode.RoomKey roomKey;
    /* 下课后多久关闭教室，单位毫秒 */
    private long roomCloseMsAfterEndBelling = 30 * 60 * 1000L;

    /* 录播信息。 */
    private RecordLiveInfo recordLiveInfo;
    // Gson fills this field from the JSON key agendaLabels rather than from the field name.
    @SerializedName("agendaLabels")
    private List<FilterLabel> filterLabels;
    private List<DisplayLabel> displayLabels;
    /* 用户创建了jamReport */
    private boolean userJamReportCreated;
    // 是否参加了模考
    private boolean jamParticipated;
    // 模考模式。
    private String jamMode;

    public boolean hasRead() {
        return labels != null && labels.contains(LabelType.READ);
    }

    public boolean hasTakenExam() {
        return labels != null && labels.contains(LabelType.READ_JAM);
    }

    public AgendaType getType() {
        return AgendaType.fromString(this.type);
    }

    public String getTypeString() {
        return this.type;
    }

    public boolean isClassOver() {
        // Starts true, so a type that is neither episode-like nor JAM counts as over if the check
        // below returns.
        boolean isClassOver = true;
        if (getType().isEpisodeLike()) {
            EpisodeAgendaPhase phase = EpisodeAgendaPhase.fromString(this.phase);
            // For episodes, a failed lesson counts as over, the same as a completed one.
            isClassOver = phase == EpisodeAgendaPhase.COMPLETED || phase == EpisodeAgendaPhase.FAILED;
        } else if (getType() == AgendaType.JAM) {
            JamAgendaPhase phase = JamAgendaPhase.fromString(this.phase);
            isClassOver = phase == JamAgendaPhase.COMPLETED;
        } else {
            AssertHelper.check(false, "Unknown agenda type");
        }
        return isClassOver;
    }

    public boolean isEpisodeRoomOpened() {
        // Parses the phase afresh on each call; an unknown type or phase string gives false.
        return getType().isEpisodeLike() && EpisodeAgendaPhase.fromString(this.phase) == EpisodeAgendaPhase.ROOM_OPENED;
    }

    public boolean isJamOngoingOrOpened() {
        return getType() == AgendaType.JAM &&
                (JamAgendaPhase.fromString(this.phase) == JamAgendaPhase.ONGOING ||
                        JamAgendaPhase.fromString(this.phase) == JamAgendaPhase.OPENED);
    }

    public boolean isRoomOpen() {
        return isEpisodeRoomOpened() || isJamOngoingOrOpened();
    }

    // 模考已开始或者已参加考试未结束 可进入考试
    public boolean canEnterExam() {
        // isJamOngoingOrOpened already limits this to JAM in one of two phases. The rest always
        // admits OPENED, but admits ONGOING only when jamParticipated is set. Example: phase
        // "onGoing" with jamParticipated false gives false; with it true, the result is true.
        return getType() == AgendaType.JAM
                && isJamOngoingOrOpened()
                && (JamAgendaPhase.fromString(this.getPhase()) == JamAgendaPhase.OPENED
                || (JamAgendaPhase.fromString(this.getPhase()) == JamAgendaPhase.ONGOING && jamParticipated));
    }

    // 模考考试进行中
    public boolean isExamOngoing() {
        return getType() == AgendaType.JAM
                && JamAgendaPhase.fromString(this.getPhase()) == JamAgendaPhase.ONGOING;
    }

    public boolean isWithHomework() {
        return withHomework;
    }

    public JamType getJamMode() {
        return JamType.fromString(jamMode);
    }

    public HomeworkStatus getMyHomeworkStatus() {
        return HomeworkStatus.fromString(myHomeworkStatus);
    }

    public int getLessonId() {
        return lessonId;
    }

    public String getPhase() {
        return phase;
    }

    public EpisodeCategory getCategory() {
        return EpisodeCategory.fromValue(category);
    }

    public String getCategoryString() {
        return this.category;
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

    public int getTeacherId() {
        return teacherId;
    }

    public Teacher getTeacher() {
        return teacher;
    }

    public boolean getReplayReady() {
        return replayReady;
    }

    public void setReplayReady(boolean replayReady) {
        this.replayReady = replayReady;
    }

    public long getRoomOpenTime() {
        // Start time minus the open lead: a startTime of 1,000,000 with an openMsBeforeStart of
        // 900,000 gives 100,000. It also becomes the openTime in toLiveEpisode.
        return getStartTime() - openMsBeforeStart;
    }

    public long getOpenMinBeforeStart() {
        // Integer division truncates, so 90,000 ms gives 1 minute and 59,999 ms gives 0.
        return openMsBeforeStart / 60000L;
    }

    public long getOpenMsBeforeStart() {
        return openMsBeforeStart;
    }

    public long getCloseMinAfterStart() {
        // Uses the same truncating conversion as getOpenMinBeforeStart, applied to
        // closeMsAfterStart.
        return closeMsAfterStart / 60000L;
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    public String getJamDetailUrl() {
        return jamDetailUrl;
    }

    public String getJamDetailEntry() {
        return jamDetailEntry;
    }

    public String getJamDetailProtoEntry() {
        return jamDetailProtoEntry;
    }

    public String getJamReportUrl() {
        return jamReportUrl;
    }

    public String getJamReportEntry() {
        return jamReportEntry;
    }

    public String getJamReportProtoEntry() {
        return jamReportProtoEntry;
    }

    public int getLiveCategory() {
        return liveCategory;
    }

    public boolean isShowFinishedStatus() {
        return showFinishedStatus;
    }

    public void setShowFinishedStatus(boolean showFinishedStatus) {
        this.showFinishedStatus = showFinishedStatus;
    }

    public boolean isShowEnterRoomEntrance() {
        return showEnterRoomEntrance;
    }

    public void setShowEnterRoomEntrance(boolean showEnterRoomEntrance) {
        this.showEnterRoomEntrance = showEnterRoomEntrance;
    }

    public OfflineCache getOfflineCache() {
        return offlineCache;
    }

    public void setOfflineCache(OfflineCache offlineCache) {
        this.offlineCache = offlineCache;
    }

    public boolean isDownloadable() {
        // A replay must be ready, and the item must have either no cache or only an invalid one;
        // any other cache state rules out a new download.
        return getReplayReady() && (offlineCache == null || offlineCache.getState() == OfflineCacheState.INVALID);
    }

    public boolean isSelectedForDownload() {
        return selectedForDownload;
    }

    public void setSelectedForDownload(boolean selectedForDownload) {
        this.selectedForDownload = selectedForDownload;
    }

    @Override
    public int compareTo(AgendaListItem o) {
        // Orders by start time only. Explicit comparisons, rather than subtracting, keep a long
        // difference from overflowing an int. Items with equal starts compare as 0 whatever their
        // other fields hold.
        if (this.startTime > o.startTime) {
            return 1;
        } else if (this.startTime < o.startTime) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public LiveEpisode toLiveEpisode() {
        // Builds a new LiveEpisode on every call and copies most fields straight across. openTime
        // is derived through getRoomOpenTime, name comes from title, and category goes over as the
        // raw string.
        LiveEpisode liveEpisode = new LiveEpisode();
        liveEpisode.id = id;
        liveEpisode.startTime = startTime;
        liveEpisode.endTime = endTime;
        liveEpisode.openTime = getRoomOpenTime();
        liveEpisode.name = title;
        liveEpisode.category = category;
        liveEpisode.teacher = teacher;
        liveEpisode.liveCategory = liveCategory;
        liveEpisode.roomKey = roomKey;
        liveEpisode.team = team;
        liveEpisode.lessonId = lessonId;
        liveEpisode.recordLiveInfo = recordLiveInfo;
        liveEpisode.roomCloseMsAfterEndBelling = roomCloseMsAfterEndBelling;
        return liveEpisode;
    }
}
