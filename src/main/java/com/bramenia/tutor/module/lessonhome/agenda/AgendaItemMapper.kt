/*
 * Turns one AgendaCardByDay into a DayViewObject. Each agenda card becomes an
 * AgendaCardViewObject, and each card item becomes an EpisodeViewObject. The state of each episode
 * comes from three sources: its offline cache entry, found by agendaId; the set of selected ids;
 * and a score from the playback config. getStatus picks the download status text from the cache
 * state.
 */
package com.bramenia.tutor.module.lessonhome.agenda

import com.bramenia.android.common.util.ResUtils
import com.bramenia.android.common.util.TimeUtils
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.model.common.offlinecache.OfflineCache
import com.bramenia.tutor.model.common.offlinecache.OfflineCacheState
import com.bramenia.tutor.module.lesson.base.model.AgendaCardByDay
import com.bramenia.tutor.module.lessonhome.R
import com.bramenia.tutor.module.offlinecache.base.viewholder.AgendaCardViewObject
import com.bramenia.tutor.module.offlinecache.base.viewholder.DayViewObject
import com.bramenia.tutor.module.offlinecache.base.viewholder.EpisodeViewObject

/**
 * Both pending and in-progress entries count as downloading. This sets the progress flag and the
 * Gray_06 status color.
 */
private val downloadingStates = listOf(OfflineCacheState.IN_PROGRESS, OfflineCacheState.PENDING)

internal fun mapAgendaDay(
        day: AgendaCardByDay,
        position: Int,
        onItemClick: ((dayPosition: Int, episodeViewObject: EpisodeViewObject) -> Unit)?,
        offlineCaches: Map<Int, OfflineCache>,
        selectedEpisodeIds: Set<Int>
): DayViewObject {
    return buildDayItem(day, position, onItemClick, offlineCaches, selectedEpisodeIds)
}

private fun buildDayItem(day: AgendaCardByDay,
                         position: Int,
                         onItemClick: ((dayPosition: Int, episodeViewObject: EpisodeViewObject) -> Unit)?,
                         offlineCaches: Map<Int, OfflineCache>,
                         selectedEpisodeIds: Set<Int>): DayViewObject {
    // The index is used only to leave out the top padding on the first card of the day.
    val cards = day.agendaCards.mapIndexed { index, card ->
        val episodes = card.agendaCardItems.map {
            // 课程有老师，显示老师名字
            val teacherName = it.teacher?.let { teacher -> " ${teacher.nickname}" } ?: ""
            val subTitle = "${TimeUtils.formatTimeRange(it.startTime, it.endTime)}" +
                    teacherName
            val playbackConfig = ServiceLocator.getPlaybackConfig()
            val score = playbackConfig.getScore(it.agendaId)
            // Only negative scores become text. For example, a score of -1 gives formatValue(-1)
            // and shows the state container, while 0 or 3 gives "" and hides it.
            val scoreText = if (score < 0) playbackConfig.formatValue(score) else ""
            val cache = offlineCaches[it.agendaId]
            val state = cache?.state
            // 课程未下载时，复选框显示
            // 课程下载完毕时，复选框禁用
            // 课程下载中，不显示复选框
            val checkVisible = cache == null || state == OfflineCacheState.COMPLETE
            val checkDisabled = state == OfflineCacheState.COMPLETE
            // A selected id whose checkbox is hidden is shown unchecked, so a selection left on a
            // downloading episode does not appear.
            val checked = checkVisible && selectedEpisodeIds.contains(it.agendaId)
            val downloading = state?.let { downloadingStates.contains(it) } == true
            // The download area needs a cache entry that is not COMPLETE. With no entry, it stays
            // hidden.
            val downloadVisible = cache?.let { state != OfflineCacheState.COMPLETE } ?: false
            val downloadStatusText = getStatus(state, cache)
            val downloadStatusTextColor =
                    if (downloading) R.color.tutor_color_std_Gray_06
                    else R.color.tutor_color_std_Gray_03

            EpisodeViewObject(
                    agendaId = it.agendaId,
                    title = it.labelDesc,
                    subTitle = subTitle,
                    checkVisible = checkVisible,
                    checkDisable = checkDisabled,
                    checked = checked,
                    cacheState = scoreText,
                    cacheStateContainerVisible = !scoreText.isNullOrEmpty(),
                    downloadVisible = downloadVisible,
                    downloadInProgress = downloading,
                    downloadPercent = cache?.currentProgress ?: 0,
                    downloadStateText = downloadStatusText,
                    downloadStateTextColorResId = downloadStatusTextColor,
                    rootViewClickEnable = checkVisible,
                    offlineCache = cache,
                    onClickEpisode = { onItemClick?.invoke(position, it) }
            )
        }

        AgendaCardViewObject(
                topPaddingVisible = index != 0,
                title = card.title,
                ordinal = card.ordinal.toString(),
                ordinalVisible = card.ordinal != 0,
                agendaId = card.agendaId,
                episodes = episodes
        )
    }

    return DayViewObject(
            timeDesc = day.timeDesc,
            cards = cards
    )
}

/**
 * PENDING and IN_PROGRESS format the progress string with currentProgress, for example 40, or with
 * "" if there is no entry. COMPLETE gives empty text. A null or any other state gives the resume
 * text.
 */
private fun getStatus(state: OfflineCacheState?, offlineCache: OfflineCache?): String {
    return when (state) {
        OfflineCacheState.PENDING, OfflineCacheState.IN_PROGRESS -> {
            ResUtils.getString(
                    R.string.tutor_downloading_progress,
                    offlineCache?.currentProgress ?: ""
            )
        }
        OfflineCacheState.COMPLETE -> ""
        else -> ResUtils.getString(R.string.tutor_download_resume)
    }
}
