/*
 * Holds one mentor Q&A episode's schedule and room data, and works out its live state from the
 * status string plus the room-open time. It can also turn itself into a common Episode. The state
 * getters build on each other: isOpenedWhenNotStarted uses the status and timeLeftToOpenRoom,
 * isNotStart and isOpened both reuse it, and isFinished covers whatever is neither. Because the
 * open-time check reads the current clock, repeated calls can give different results.
 */
package com.bramenia.tutor.module.qa.model

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.android.common.util.TimeUtils
import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.model.common.live.ReplayInfo
import com.bramenia.tutor.model.common.teacher.Teacher
import com.bramenia.tutor.model.common.teacher.TeacherBasic
import com.bramenia.tutor.module.lesson.base.model.EpisodeAgendaCard
import com.bramenia.tutor.module.lesson.base.model.RoomKey

data class MentorQAEpisode(
    val description: String  = "",
    val endTime: Long = 0,
    val episodeId: Int = 0,
    val name: String = "",
    val category: String = "",
    val replayInfo: ReplayInfo? = null,
    val teacher: TeacherBasic? = null,
    val roomKey: RoomKey? = null,
    val startTime: Long = 0 ,
    private val status: String = "",
    private val liveCategory: Int = 0,
    private val openMsBeforeStart:Long = 0,
    private val roomCloseMsAfterEndBelling:Long = 0
) : BaseData() {

    fun getStatus(): EpisodeAgendaCard.Status = EpisodeAgendaCard.Status.fromStatusDesc(status)

    val isNotStart: Boolean
        get() {
            // A NOT_STARTED episode whose open time has passed counts as opened, not as not
            // started.
            return getStatus() == EpisodeAgendaCard.Status.NOT_STARTED && !isOpenedWhenNotStarted
        }
    val isOpened: Boolean
        get() {
            return getStatus() == EpisodeAgendaCard.Status.STARTED || isOpenedWhenNotStarted
        }
    /**
     * With startTime 10000 and openMsBeforeStart 600, the room opens at 9400, so at clock 9500 the
     * time left is -100 and this is true.
     */
    val isOpenedWhenNotStarted: Boolean
        get() {
            // 未开始状态对应为立即开教室
            return getStatus() == EpisodeAgendaCard.Status.NOT_STARTED && timeLeftToOpenRoom() <= 0
        }

    /**
     * Finished episodes can still be entered, which isOpened alone would reject.
     */
    fun canEnterRoom(): Boolean = isOpened || getStatus() == EpisodeAgendaCard.Status.FINISHED

    val isFinished: Boolean
        get() {
            // Any status other than NOT_STARTED or STARTED ends up here.
            return !isNotStart && !isOpened
        }

    fun toEpisode(): Episode {
        val episode = Episode()
        episode.id = episodeId
        episode.name = name
        episode.category = category
        episode.liveCategory = liveCategory
        teacher?.let {
            episode.teacher = Teacher.createFrom(it)
        }
        roomKey?.let {
            // Copies the room key field by field into Episode's own RoomKey type.
            episode.setRoomKey(Episode.RoomKey().apply {
                this.signature = it.signature
                this.tcpHost = it.tcpHost
                this.tcpPort = it.tcpPort
                this.userType = it.userType
            })
        }
        episode.replayInfo = replayInfo
        episode.setRoomCloseMsAfterEndBelling(roomCloseMsAfterEndBelling)
        episode.startTime = startTime
        episode.endTime = endTime
        return episode
    }
    /**
     * 教室开放时间
     */
    val openTime: Long
        get() = startTime - openMsBeforeStart

    /**
     * 距离开教室的时间距离，单位毫秒，<=0表示已经到时间
     */
    fun timeLeftToOpenRoom(): Long = openTime - TimeUtils.currentTimeMillis()

}
