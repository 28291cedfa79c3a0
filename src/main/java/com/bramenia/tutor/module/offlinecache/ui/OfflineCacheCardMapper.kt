/*
 * Turns one cached course card into an AgendaCardViewObject for the downloading list. It keeps
 * only the agenda items that have an entry in the card's cache map. Each kept item becomes an
 * EpisodeViewObject whose subtitle and download label come from its times, teacher and cache
 * state. The file-level inProgressStates list sets which states count as downloading.
 * OfflineCacheDownloadingItemCreator calls toViewObject for each row.
 */
package com.bramenia.tutor.module.offlinecache.ui

import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.TimeUtils
import com.bramenia.tutor.model.common.offlinecache.OfflineCacheState
import com.bramenia.tutor.module.offlinecache.R
import com.bramenia.tutor.module.offlinecache.base.viewholder.AgendaCardViewObject
import com.bramenia.tutor.module.offlinecache.base.viewholder.EpisodeViewObject
import com.bramenia.tutor.module.offlinecache.model.OfflineCacheCardItem

fun OfflineCacheCardItem.toViewObject(isEditMode: Boolean, selectedEpisodeIds: Set<Int>, onClickEpisode: (EpisodeViewObject) -> Unit): AgendaCardViewObject {
    val agendaCardItems = this.card.agendaCardItems
    val id2OfflineCache = this.caches

    val agendaCardViewObjects = agendaCardItems.mapNotNull {
        // Items with no cache entry are dropped, which is why getValue below cannot throw; for
        // agendaIds [3, 5] and cache keys {5}, only one episode is built.
        if (id2OfflineCache[it.agendaId] == null) return@mapNotNull null
        val agendaId = it.agendaId
        val title = it.labelDesc
        // Start times that fall today use formatTodayTime, and all others use formatDate.
        val absTime = if (TimeUtils.isToday(it.startTime)) TimeUtils.formatTodayTime(it.startTime)
        else TimeUtils.formatDate(it.startTime)
        // The result is the date, a space, the time range, then " nickname" only when a teacher is
        // present, so there is no trailing space when the teacher is null.
        val subTitle = absTime + " " + TimeUtils.formatTimeRange(it.startTime, it.endTime) +
            (it.teacher?.let { teacher -> " " + teacher.nickname } ?: "")
        val offlineCache = id2OfflineCache.getValue(agendaId)
        // PENDING and IN_PROGRESS both count as downloading, so the progress bar, label and colour
        // agree for queued and running caches.
        val isDownloading = offlineCache.state in inProgressStates
        // Both active states show the progress string filled with currentProgress, and every other
        // state shows the resume string.
        val downloadStateText = when (offlineCache.state) {
            OfflineCacheState.PENDING,
            OfflineCacheState.IN_PROGRESS -> ResourceUtils.getFormattedString(
                R.string.tutor_downloading_progress,
                offlineCache.currentProgress
            )
            else -> ResourceUtils.getString(R.string.tutor_download_resume)
        }
        val stateTextColor = if (isDownloading) {
            R.color.tutor_color_std_Gray_06
        } else {
            R.color.tutor_color_std_Gray_03
        }
        // The checkbox shows only in edit mode, and the download indicator shows only outside it.
        EpisodeViewObject(
            agendaId = agendaId,
            title = title,
            subTitle = subTitle,
            checkVisible = isEditMode,
            checked = selectedEpisodeIds.contains(agendaId),
            downloadVisible = isEditMode.not(),
            downloadInProgress = isDownloading,
            downloadPercent = offlineCache.currentProgress,
            downloadStateText = downloadStateText,
            downloadStateTextColorResId = stateTextColor,
            editable = isEditMode,
            offlineCache = offlineCache,
            onClickEpisode = onClickEpisode
        )
    }

    // Top padding is always on here, unlike toCardViewObjects, which hides it for the first card;
    // an ordinal of 0 is hidden.
    return AgendaCardViewObject(
        topPaddingVisible = true,
        title = this.card.title,
        ordinal = this.card.ordinal.toString(),
        ordinalVisible = this.card.ordinal != 0,
        agendaId = this.card.agendaId,
        episodes = agendaCardViewObjects
    )
}

/**
 * Only membership is checked, so the order of this list has no effect.
 */
private val inProgressStates = listOf(OfflineCacheState.IN_PROGRESS, OfflineCacheState.PENDING)
