/*
 * Holds one lesson episode's agenda entry, filled through Gson field mapping with defaults for
 * absent fields. The raw integer status is read through the Status enum, and room-opening checks
 * compare the derived openTime with TimeUtils.currentTimeMillis(). toEpisode and toLiveEpisode
 * copy the card into episode models. A room key reaches those models only if setRoomKey was called
 * before the conversion.
 */
package com.bramenia.tutor.module.lesson.base.model

import com.google.gson.annotations.SerializedName
import com.bramenia.android.common.util.TimeUtils
import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.model.common.episode.RecordLiveInfo
import com.bramenia.tutor.model.common.lesson.Team
import com.bramenia.tutor.model.common.live.LiveEpisode
import com.bramenia.tutor.model.common.live.ReplayInfo
import com.bramenia.tutor.model.common.teacher.Teacher
import com.bramenia.tutor.model.common.teacher.TeacherBasic

data class EpisodeAgendaCard(
    override val ordinal: Int = 0,
    override val agendaId: Int = 0,
    override val endTime: Long = 0L,
    override val labelDesc: String = "",
    override val startTime: Long = 0L,
    override val teacher: TeacherBasic? = null,
    override val title: String = "",
    @SerializedName("type") override protected val typeName: String = "",
    /**
     * Milliseconds before the start time that the episode room opens.
     */
    val openMsBeforeStart: Long = 0L,
    /**
     * Close episode time minus end class bell time in millisecond.
     */
    private val roomCloseMsAfterEndBelling: Long = 0L,
    private var status: Int = 0,
    val replayReady: Boolean = false,
    /**
     *  Replay meta info.
     */
    val replayInfo: ReplayInfo? = null,
    // 回放是否不允许观看
    val replayForbidden: Boolean = false,
    private val liveCategory: Int = 0,
    private val recordLiveInfo: RecordLiveInfo? = null,
    private val episodeCategory: String = "",
    var description: String = "",
    // 是否是低清回放
    var slimReplay: Boolean = false,
    val episodeTasks: List<LessonEpisodeTask> = emptyList(),
    private var roomKey: RoomKey? = null
) : AgendaCard() {
    /**
     * Each entry pairs the numeric code kept in status with a string description, and both lookups
     * return UNKNOWN when nothing matches.
     */
    enum class Status(val status: Int, val statusDesc: String) {
        UNKNOWN(0, ""),
        /**未开始**/
        NOT_STARTED(1, "notStarted"),
        /**上课中**/
        STARTED(2, "started"),
        /**已经下课**/
        EPISODE_END(3, "classEnded"),
        /**回放Ready**/
        FINISHED(4, "replayReady"),

        ERROR(5, "error");

        companion object {
            fun fromStatus(status: Int) : Status {
                // A code with no entry, such as 7, yields UNKNOWN rather than throwing.
                return values().find { it.status == status } ?: UNKNOWN
            }

            fun fromStatusDesc(statusDesc: String) : Status {
                return values().find { it.statusDesc == statusDesc } ?: UNKNOWN
            }
        }
    }

    fun getStatus(): Status {
        return Status.fromStatus(status)
    }

    /**
     * With startTime 10_000 and openMsBeforeStart 600, openTime is 9_400. With the default of 0,
     * the room opens at startTime.
     */
    val openTime: Long
        get() = startTime - openMsBeforeStart

    /**
     * STARTED counts as open whatever the clock says. NOT_STARTED counts as open only once the
     * current time reaches openTime. Every other status, UNKNOWN included, is closed.
     */
    fun isEpisodeRoomOpened(): Boolean {
        return when (getStatus()) {
            Status.STARTED -> true
            Status.NOT_STARTED -> openTime <= TimeUtils.currentTimeMillis()
            else -> false
        }
    }

    /**
     * This is the opposite of the NOT_STARTED branch above: it is true only while a not-started
     * episode is still before openTime.
     */
    fun isNotStart(): Boolean {
        return getStatus() == Status.NOT_STARTED && openTime > TimeUtils.currentTimeMillis()
    }

    /**
     * Only the status decides this; the clock is not checked.
     */
    fun isInComing(): Boolean {
        return getStatus() == Status.NOT_STARTED || getStatus() == Status.STARTED
    }

    /**
     * The numeric code is stored, so getStatus reads back the same entry.
     */
    fun setStatus(status: Status) {
        this.status = status.status
    }

    fun setRoomKey(roomKey: RoomKey) {
        this.roomKey = roomKey
    }

    fun getRoomKey(): RoomKey? {
        return roomKey
    }

    /**
     * Room key fields are copied into a new Episode.RoomKey, and the teacher goes through
     * Teacher.createFrom. Each step runs only when its source is non-null; otherwise the matching
     * setter is skipped.
     */
    fun toEpisode(lessonId: Int, team: Team?): Episode {
        return Episode().also {
            it.setLessonId(lessonId)
            it.id = agendaId
            it.name = title
            it.startTime = startTime
            it.endTime = endTime
            it.setLiveCategory(liveCategory)
            it.recordLiveInfo = recordLiveInfo
            this.roomKey?.run {
                val roomKey = Episode.RoomKey()
                roomKey.signature = signature
                roomKey.tcpHost = tcpHost
                roomKey.tcpPort = tcpPort
                roomKey.userType = userType
                it.setRoomKey(roomKey)
            }
            it.setTeam(team)
            it.setRoomCloseMsAfterEndBelling(roomCloseMsAfterEndBelling)
            it.category = episodeCategory
            this.teacher?.run {
                it.teacher = Teacher.createFrom(this)
            }
            it.setReplayInfo(this.replayInfo)
            it.setSlimReplay(this.slimReplay)
        }
    }

    fun toLiveEpisode(lessonId: Int, team: Team?): LiveEpisode {
        // openTime is set after conversion because toEpisode does not pass openMsBeforeStart on.
        val episode = toEpisode(lessonId, team).toLiveEpisode()
        episode.openTime = openTime
        return episode
    }

}
