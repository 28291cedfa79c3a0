/*
 * Holds one scheduled class session, read from JSON by Gson, and adapts it for the live-class
 * layer. The time window comes from TimeRangeData's startTime and endTime. The status and category
 * strings are turned into enums on every read, so changing the raw string changes every check
 * built on them. toLiveEpisode copies the schedule and connection fields into a LiveEpisode and
 * derives the room opening time from startTime. Episodes in followingConsequentEpisodes use their
 * own opening lead and take this episode's team whenever setTeam runs.
 */
package com.bramenia.tutor.model.common.episode;

import com.vallenix.tutor.common.model.BaseData;
import com.google.gson.annotations.SerializedName;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.util.TimeUtils;
import com.bramenia.android.common.util.CollectionUtils;
import com.bramenia.tutor.model.common.DisplayLabel;
import com.bramenia.tutor.model.common.episode.homework.Homework;
import com.bramenia.tutor.model.common.lesson.Lesson;
import com.bramenia.tutor.model.common.lesson.Team;
import com.bramenia.tutor.model.common.live.LiveEpisode;
import com.bramenia.tutor.model.common.live.ReplayInfo;
import com.bramenia.tutor.model.common.live.LiveEpisodeConvertible;
import com.bramenia.tutor.model.common.oneonone.EpisodeContent;
import com.bramenia.tutor.model.common.teacher.Teacher;

import java.util.ArrayList;
import java.util.List;

/**
 * Equality is by id, and hashCode also uses id, so two equal episodes with different start times
 * hash the same in hash-based collections.
 */
public class Episode extends TimeRangeData implements LiveEpisodeConvertible {
    public String category;
    public EpisodeContent content;
    private List<DisplayLabel> displayLabels;
    private boolean displayMaterials;
    /**
     * Later episodes bundled with this one; setTeam pushes the team down to each of them, and
     * followingConsequentEpisodesToJson serialises them as LiveEpisodes.
     */
    private List<FollowingEpisode> followingConsequentEpisodes;
    /**
     * Between two Episodes this is the only field equals compares.
     */
    public int id;
    private InClassExerciseEntrance inClassExerciseEntrance;
    private boolean isSimple;
    private int lessonId;
    private List<Lesson> lessons;
    private int liveCategory;
    private EpisodeLiveInfo liveInfo;
    private String materialCell;
    private String materialToast;
    private List<EpisodeMaterial> materials;
    public String name;
    private boolean needMaterial;
    /**
     * The raw value may be negative; getOrdinal clamps it, so read it through the getter unless
     * the raw value is wanted.
     */
    public int ordinal;
    public RecordLiveInfo recordLiveInfo;
    private ReplayInfo replayInfo;
    private boolean replayReady;
    private RoomKey roomKey;
    /**
     * Lead time before startTime at which the room opens; used by isRoomOpen and toLiveEpisode.
     */
    private long roomOpenMsBeforeStart;
    /**
     * Gson reads this flag from either "isSlimReplay" or "withoutVideo" and writes it back as
     * "isSlimReplay".
     */
    @SerializedName(alternate = {"withoutVideo"}, value = "isSlimReplay")
    private boolean slimReplay;
    private boolean specialActivityLesson;
    /**
     * Kept as the raw string; getStatus parses it on each call, so a null or unrecognised value
     * reads as UNKNOWN.
     */
    private String status;
    private AnimationPractice studentAnimationPractice;
    private Homework studentHomework;
    private PreStudy studentPrestudy;
    private RolePlay studentRolePlay;
    public Teacher teacher;
    private Team team;
    private int totalItemCount;
    private boolean unread;
    private boolean withAnimationPractice;
    private boolean withHomework;
    private boolean withRolePlay;
    // 30 minutes by default
    private long roomCloseMsAfterEndBelling = 1800000L;

    /**
     * A follow-on episode that carries its own opening lead in openMsBeforeStart instead of the
     * inherited roomOpenMsBeforeStart.
     */
    public static class FollowingEpisode extends Episode {
        private long closeMsAfterStart;
        private long openMsBeforeStart;

        /**
         * Starts from the parent conversion and replaces only openTime. For example, startTime
         * 1000000 with openMsBeforeStart 300000 gives openTime 700000.
         */
        public LiveEpisode toLiveEpisode() {
            LiveEpisode liveEpisode = super.toLiveEpisode();
            liveEpisode.openTime = this.startTime - this.openMsBeforeStart;
            return liveEpisode;
        }
    }

    public static class InClassExerciseEntrance extends BaseData {
        private String desc;
        private String url;

        public String getDesc() {
            return this.desc;
        }

        public String getUrl() {
            return this.url;
        }
    }

    private static class EpisodeFee extends BaseData {
        public float paidFee;

        private EpisodeFee() {
        }
    }

    /**
     * Connection details for the live room, passed unchanged to the LiveEpisode by toLiveEpisode.
     */
    public static class RoomKey extends BaseData {
        public String signature;
        public String tcpHost;
        public int tcpPort;
        public int userType;
    }

    public boolean isSpecialActivityLesson() {
        return this.specialActivityLesson;
    }

    public boolean isWithHomework() {
        return this.withHomework;
    }

    public Homework getStudentHomework() {
        return this.studentHomework;
    }

    public PreStudy getStudentPrestudy() {
        return this.studentPrestudy;
    }

    public boolean isWithAnimationPractice() {
        return this.withAnimationPractice;
    }

    public AnimationPractice getStudentAnimationPractice() {
        return this.studentAnimationPractice;
    }

    public boolean isWithRolePlay() {
        return this.withRolePlay;
    }

    public RolePlay getStudentRolePlay() {
        return this.studentRolePlay;
    }

    /**
     * Both conditions must hold, and the time check is strict. With startTime 1000000 and
     * roomOpenMsBeforeStart 600000, the room is open only once the clock passes 400000 and only
     * while the status is still NEW.
     */
    public boolean isRoomOpen() {
        return TimeUtils.currentTimeMillis() > this.startTime - this.roomOpenMsBeforeStart && getStatus() == EpisodeStatus.NEW;
    }

    /**
     * True for every status except NEW, so a missing or unknown status also counts as over.
     */
    public boolean isClassOver() {
        return getStatus().isClassOver();
    }

    public long getRoomOpenMsBeforeStart() {
        return this.roomOpenMsBeforeStart;
    }

    public boolean isReplayDataReady() {
        return this.replayReady;
    }

    /**
     * Live play counts as started only when live info exists and its start time is above 0.
     */
    public boolean isLivePlayStart() {
        EpisodeLiveInfo episodeLiveInfo = this.liveInfo;
        return episodeLiveInfo != null && episodeLiveInfo.getLiveStartTime() > 0;
    }

    public EpisodeCategory getEpisodeCategory() {
        return EpisodeCategory.fromValue(this.category);
    }

    /**
     * Clamps negative ordinals to 0; for example -1 gives 0 and 3 gives 3.
     */
    public int getOrdinal() {
        if (this.ordinal < 0) {
            return 0;
        }
        return this.ordinal;
    }

    public int getSerialTotalItemCount() {
        return this.totalItemCount;
    }

    public boolean isSimple() {
        return this.isSimple;
    }

    /**
     * Against another Episode only ids are compared. Any other object goes to the TimeRangeData
     * comparison, which matches any TimeRangeData with the same startTime.
     */
    public boolean equals(Object obj) {
        return !(obj instanceof Episode) ? super.equals(obj) : this.id == ((Episode) obj).id;
    }

    public int hashCode() {
        return this.id;
    }

    public List<Lesson> getLessons() {
        return this.lessons;
    }

    public void setLessons(List<Lesson> lessons) {
        this.lessons = lessons;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Parsed fresh on every call rather than cached, so setStatus takes effect at once.
     */
    public EpisodeStatus getStatus() {
        return EpisodeStatus.fromString(this.status);
    }

    public Team getTeam() {
        return this.team;
    }

    public boolean isUnread() {
        return this.unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    /**
     * Builds a new LiveEpisode on each call. openTime is startTime minus roomOpenMsBeforeStart;
     * for example 1000000 and 600000 give 400000. The close delay is copied too, so a value from
     * setRoomCloseMsAfterEndBelling reaches the live layer only through later calls.
     */
    public LiveEpisode toLiveEpisode() {
        LiveEpisode liveEpisode = new LiveEpisode();
        liveEpisode.id = this.id;
        liveEpisode.startTime = this.startTime;
        liveEpisode.endTime = this.endTime;
        liveEpisode.name = this.name;
        liveEpisode.category = this.category;
        liveEpisode.teacher = this.teacher;
        liveEpisode.liveCategory = this.liveCategory;
        liveEpisode.roomKey = this.roomKey;
        liveEpisode.team = this.team;
        liveEpisode.lessonId = this.lessonId;
        liveEpisode.openTime = this.startTime - this.roomOpenMsBeforeStart;
        liveEpisode.recordLiveInfo = this.recordLiveInfo;
        liveEpisode.roomCloseMsAfterEndBelling = this.roomCloseMsAfterEndBelling;
        return liveEpisode;
    }

    public boolean isDisplayMaterials() {
        return this.displayMaterials;
    }

    public List<EpisodeMaterial> getMaterials() {
        return this.materials;
    }

    public int getLiveCategory() {
        return this.liveCategory;
    }

    public void setLiveCategory(int liveCategory) {
        this.liveCategory = liveCategory;
    }

    public ReplayInfo getReplayInfo() {
        return this.replayInfo;
    }

    public void setReplayInfo(ReplayInfo replayInfo) {
        this.replayInfo = replayInfo;
    }

    /**
     * Because FollowingEpisode extends Episode, this call also reaches the followers of each
     * follower, down the whole nested list.
     */
    public void setTeam(Team team) {
        this.team = team;
        if (!CollectionUtils.isEmpty(this.followingConsequentEpisodes)) {
            for (FollowingEpisode followingEpisode : this.followingConsequentEpisodes) {
                followingEpisode.setTeam(team);
            }
        }
    }

    public boolean isSlimReplay() {
        return this.slimReplay;
    }

    public void setSlimReplay(boolean slimReplay) {
        this.slimReplay = slimReplay;
    }

    /**
     * Returns 0 when there is no replay info. Otherwise a slim replay reports the slim offline
     * size and a full replay reports the offline size.
     */
    public long getReplaySize() {
        if (this.replayInfo == null) {
            return 0;
        }
        if (!isSlimReplay()) {
            return (long) this.replayInfo.getOfflineSize();
        }
        return this.replayInfo.getSlimOfflineSize();
    }

    public List<FollowingEpisode> getFollowingConsequentEpisodes() {
        return this.followingConsequentEpisodes;
    }

    /**
     * Returns null rather than "[]" when CollectionUtils.isEmpty reports the list empty. Each
     * follower goes through its own toLiveEpisode, so openTime in the JSON uses the follower's own
     * opening lead.
     */
    public String followingConsequentEpisodesToJson() {
        if (CollectionUtils.isEmpty(this.followingConsequentEpisodes)) {
            return null;
        }
        List arrayList = new ArrayList();
        for (FollowingEpisode followingEpisode : this.followingConsequentEpisodes) {
            arrayList.add(followingEpisode.toLiveEpisode());
        }
        return GsonHelper.toJson2((Object) arrayList);
    }

    public List<DisplayLabel> getDisplayLabels() {
        return this.displayLabels;
    }

    public void setDisplayLabels(List<DisplayLabel> displayLabels) {
        this.displayLabels = displayLabels;
    }

    public InClassExerciseEntrance getInClassExerciseEntrance() {
        return this.inClassExerciseEntrance;
    }

    public void setRoomKey(RoomKey roomKey) {
        this.roomKey = roomKey;
    }

    public void setRoomCloseMsAfterEndBelling(long roomCloseMsAfterEndBelling) {
        this.roomCloseMsAfterEndBelling = roomCloseMsAfterEndBelling;
    }
}
