/*
 * Holds one scheduled class session as a data object: its inherited time range, category, status,
 * teacher, team, room key, materials, replay and exercise info, and any following sessions. Raw
 * strings such as status and category are kept as given and turned into enums on each read.
 * toLiveEpisode copies the fields the live room needs. setTeam and the JSON export walk the
 * following sessions, which are themselves Episodes. Schedules fall back to a computed hourly
 * split when none were supplied.
 */
package com.vallenix.tutor.data.episode;

import android.text.format.DateUtils;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.data.EpisodeContent;
import com.vallenix.tutor.common.data.EpisodeLiveInfo;
import com.vallenix.tutor.common.data.Teacher;
import com.vallenix.tutor.common.data.TimeRangeData;
import com.vallenix.tutor.common.data.course.Schedule;
import com.vallenix.tutor.common.data.lecture.Lecture;
import com.vallenix.tutor.common.data.season.Season;
import com.vallenix.tutor.common.helper.JsonHelper;
import com.vallenix.tutor.common.util.TimeUtils;
import com.zensazo.android.common.util.CollectionUtils;
import com.vallenix.tutor.data.assignment.Assignment;
import com.vallenix.tutor.data.common.DisplayLabel;
import com.vallenix.tutor.data.course.lesson.Lesson;
import com.vallenix.tutor.data.episode.homework.Homework;
import com.vallenix.tutor.data.product.AgendaItem;
import com.vallenix.tutor.helper.episode.LiveHelper;
import com.vallenix.tutor.live.common.data.episode.EpisodeReplayInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Episode extends TimeRangeData implements LiveHelper.LiveEpisodeProvider {
    public int id;
    public String name;

    /**
     * Raw category string. getEpisodeCategory folds several values into lesson when reading it,
     * and getEpisodeCategoryNoMapping does not.
     */
    public String category;

    @Deprecated
    public Lecture lecture;

    public EpisodeContent content;

    private boolean isSimple;

    public Teacher teacher;

    /**
     * Connection data for the live room (host, port, signature), handed unchanged to the live
     * episode by toLiveEpisode.
     */
    public static class RoomKey extends BaseData {
        public int userType;
        public String tcpHost;
        public int tcpPort;
        public String signature;
    }

    /**
     * Wraps the paid amount; getPaidFee reads through it and gives 0 when the wrapper is absent.
     */
    private static class EpisodeFee extends BaseData {
        public float paidFee;
    }

    private List<Lesson> lessons;
    private Team team;
    /**
     * Per-slot schedule; when null or empty, getSchedules replaces it with a computed list.
     */
    private List<Schedule> subTimes;
    /**
     * Raw status string; getStatus parses it on every call, so a null or unrecognized value reads
     * as EpisodeStatus.UNKNOWN.
     */
    private String status;

    @Deprecated
    private List<Season> seasons;
    @Deprecated
    private Season season;
    private List<EpisodeMaterial> materials;
    private EpisodeLiveInfo liveInfo;
    private boolean replayReady;
    private EpisodeReplayInfo replayInfo;
    private boolean postClassExerciseRequired;
    /**
     * Later sessions carried with this one; setTeam pushes the team into each, and
     * followingConsequentEpisodesToJson converts them.
     */
    private List<FollowingEpisode> followingConsequentEpisodes;
    private boolean displayMaterials;

    private boolean unread;
    public int ordinal;

    /**
     * Lead time before startTime at which the room opens; used by isRoomOpen and as the openTime
     * offset in toLiveEpisode.
     */
    private long roomOpenMsBeforeStart;
    private int prototypeId;
    private EpisodeFee fee;

    private RoomKey roomKey;
    private boolean refundable;
    private boolean withAssignment;
    private Assignment assignment;

    private boolean withHomework;

    private int totalItemCount;

    private String materialCell;
    private String materialToast;
    private boolean needMaterial;
    private boolean withoutVideo;
    private List<DisplayLabel> displayLabels;

    private String episodeReportUrl;

    public EpisodeExerciseMeta preClassExercise;
    public EpisodeExerciseMeta postClassExercise;
    public RoomStatus studentRoomStatus;

    private Homework studentHomework;

    /**
     * Set only through setLessonId and read only when building the live episode.
     */
    private int lessonId;

    public boolean isWithHomework() {
        return withHomework;
    }

    public Homework getStudentHomework() {
        return studentHomework;
    }

    public boolean isWithAssignment() {
        return withAssignment;
    }

    public Assignment getAssignment() {
        return assignment;
    }

    public boolean isRefundable() {
        return refundable;
    }

    /**
     * True once the current time is strictly past startTime minus the open lead and the status is
     * still NEW. For example, a 10:00 start with a 30-minute lead opens after 9:30, while a
     * COMPLETED or UNKNOWN status keeps the room closed.
     */
    public boolean isRoomOpen() {
        return TimeUtils.currentTimeMillis() > (startTime - roomOpenMsBeforeStart)
                && getStatus() == EpisodeStatus.NEW;
    }

    /**
     * True for every status except NEW, so an absent or unrecognized status counts as over.
     */
    public boolean isClassOver() {
        return getStatus().isClassOver();
    }

    public long getRoomOpenMsBeforeStart() {
        return roomOpenMsBeforeStart;
    }

    public int getPrototypeId() {
        return prototypeId;
    }

    public boolean isPostClassExerciseRequired() {
        return postClassExerciseRequired;
    }

    public boolean isReplayDataReady() {
        return replayReady;
    }

    /**
     * Judged from live info alone: null info or a non-positive end time means not over.
     */
    public boolean isLivePlayOver() {
        return liveInfo != null && liveInfo.getLiveEndTime() > 0;
    }

    /**
     * Null info or a non-positive start time means the live play has not started.
     */
    public boolean isLivePlayStart() {
        return liveInfo != null && liveInfo.getLiveStartTime() > 0;
    }

    /**
     * Lazily fills subTimes from getSchedulesByCalculation. If that also yields an empty list
     * (endTime not after startTime), the calculation reruns on every call.
     */
    public List<Schedule> getSchedules() {
        if (subTimes == null || subTimes.size() == 0) {
            subTimes = getSchedulesByCalculation();
        }
        return subTimes;
    }

    /**
     * Five-minute gap (300000 ms) placed before each computed slot after the first.
     */
    private static final long DELAY_MILLIS = 5 * 60 * 1000L;

    /**
     * A later session bundled with a parent episode; its room opens by its own lead time instead
     * of roomOpenMsBeforeStart.
     */
    public static class FollowingEpisode extends Episode {
        private long openMsBeforeStart;
        private long closeMsAfterStart;// unused

        @Override
        public LiveHelper.LiveEpisode toLiveEpisode() {
            // Reuses the parent mapping, then overrides only openTime.
            LiveHelper.LiveEpisode liveEpisode = super.toLiveEpisode();
            liveEpisode.openTime = startTime - openMsBeforeStart;
            return liveEpisode;
        }
    }

    /**
     * 服务器有可能不下发scheduleList, 按小时切分, 除第一节外开始时间延后5分钟
     *
     * @return 结束时间 = 开始时间 + 55min
     */
    private List<Schedule> getSchedulesByCalculation() {
        List<Schedule> timeList = new ArrayList<Schedule>();
        // The slot count is the episode length in hours, rounded up. A length of 2.5 hours gives 3
        // slots; a zero or negative length gives none.
        int size = (int) Math.ceil((this.endTime - this.startTime) / (double) DateUtils.HOUR_IN_MILLIS);
        long startTime = this.startTime;
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                startTime += DELAY_MILLIS;
            }
            Schedule schedule = new Schedule();
            schedule.startTime = startTime;
            // The slot end is written back into startTime, so the next slot starts here plus
            // DELAY_MILLIS. With a start of 0 the slots are 0-55, 60-115 and 120-175 minutes, so
            // the last one can end after the episode's endTime.
            schedule.endTime = startTime = startTime + 55 * 60 * 1000L;
            schedule.status = "appointed";
            timeList.add(schedule);
        }
        return timeList;
    }

    public EpisodeCategory getEpisodeCategory() {
        // Maps lecture, season and small to lesson; unknown or null strings become unknown.
        return EpisodeCategory.fromValue(category);
    }

    public EpisodeCategory getEpisodeCategoryNoMapping() {
        return EpisodeCategory.fromValueNoMapping(category);
    }

    public float getPaidFee() {
        return fee == null ? 0 : fee.paidFee;
    }

    public int getOrdinal() {
        // Clamps negative ordinals to 0.
        return ordinal < 0 ? 0 : ordinal;
    }

    public int getSerialTotalItemCount() {
        return totalItemCount;
    }

    public boolean isSimple() {
        return isSimple;
    }

    /**
     * Two episodes are equal whenever their ids match, whatever their other fields hold; hashCode
     * uses the id to match.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Episode) {
            Episode other = (Episode) o;
            return this.id == other.id;
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return id;
    }

    public List<Lesson> getLessons() {
        return lessons;
    }

    public void setLessons(List<Lesson> lessons) {
        this.lessons = lessons;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public EpisodeStatus getStatus() {
        return EpisodeStatus.fromString(status);
    }

    @Deprecated
    public List<Season> getSeasons() {
        return seasons;
    }

    @Deprecated
    public Season getSeason() {
        return season;
    }

    public Team getTeam() {
        return team;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    /**
     * Builds a fresh LiveEpisode on each call. openTime is startTime minus the room lead, so 10:00
     * with 30 minutes gives 9:30.
     */
    @Override
    public LiveHelper.LiveEpisode toLiveEpisode() {
        LiveHelper.LiveEpisode liveEpisode = new LiveHelper.LiveEpisode();
        liveEpisode.id = id;
        liveEpisode.startTime = startTime;
        liveEpisode.endTime = endTime;
        liveEpisode.name = name;
        liveEpisode.category = category;
        liveEpisode.teacher = teacher;
        liveEpisode.roomKey = roomKey;
        liveEpisode.team = team;
        liveEpisode.lessonId = lessonId;
        liveEpisode.openTime = startTime - roomOpenMsBeforeStart;
        return liveEpisode;
    }

    public boolean isDisplayMaterials() {
        return displayMaterials;
    }

    public List<EpisodeMaterial> getMaterials() {
        return materials;
    }

    public EpisodeReplayInfo getReplayInfo() {
        return replayInfo;
    }

    /**
     * Also sets the team on every following episode. Those are Episodes, so their own following
     * lists receive it too.
     */
    public void setTeam(Team team) {
        this.team = team;
        if (!CollectionUtils.isEmpty((Collection<?>) followingConsequentEpisodes)) {
            for (FollowingEpisode followingEpisode : followingConsequentEpisodes) {
                followingEpisode.setTeam(team);
            }
        }
    }

    public boolean isWithoutVideo() {
        return withoutVideo;
    }

    public void setWithoutVideo(boolean withoutVideo) {
        this.withoutVideo = withoutVideo;
    }

    /**
     * Returns 0 without replay info. Otherwise it returns the slim offline size when the episode
     * has no video, else the full offline size.
     */
    public long getReplaySize() {
        if (replayInfo == null) {
            return 0;
        }
        return isWithoutVideo() ? replayInfo.getSlimOfflineSize() : (long) replayInfo.getOfflineSize();
    }

    public List<FollowingEpisode> getFollowingConsequentEpisodes() {
        return followingConsequentEpisodes;
    }

    /**
     * Converts each following episode through its own toLiveEpisode, so each openTime uses that
     * episode's lead. Returns null, not an empty JSON array, when there are no following episodes.
     */
    public String followingConsequentEpisodesToJson() {
        String followingEpisodes = null;
        if (!CollectionUtils.isEmpty((Collection<?>) followingConsequentEpisodes)) {
            List<LiveHelper.LiveEpisode> list = new ArrayList<>();
            for (FollowingEpisode episode : followingConsequentEpisodes) {
                list.add(episode.toLiveEpisode());
            }
            followingEpisodes = JsonHelper.toJson(list);
        }
        return followingEpisodes;
    }

    public String getEpisodeReportUrl() {
        return episodeReportUrl;
    }

    public List<DisplayLabel> getDisplayLabels() {
        return displayLabels;
    }

    /**
     * Builds a lightweight episode from an agenda item. Fields not copied keep their defaults:
     * status stays null, so getStatus gives UNKNOWN and isClassOver reports true.
     */
    public static Episode createFrom(AgendaItem item) {
        Episode episode = new Episode();
        episode.id = item.getId();
        episode.name = item.getName();
        episode.category = item.getCategoryString();
        episode.replayInfo = item.getReplayInfo();
        episode.startTime = item.getStartTime();
        episode.endTime = item.getEndTime();
        episode.teacher = Teacher.createFrom(item.getTeacher());

        // Only lesson items get a one-element lesson list; other categories leave lessons null.
        if (item.getCategory() == EpisodeCategory.lesson) {
            episode.lessons = new ArrayList<Lesson>();
            episode.lessons.add(Lesson.createFrom(item.getLesson()));
        }
        episode.displayLabels = item.getDisplayLabels();
        return episode;
    }
}
