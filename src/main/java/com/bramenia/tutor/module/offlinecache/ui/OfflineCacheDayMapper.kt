/*
 * Maps a day of cached cards down to episode view objects through the chain toDayViewObject,
 * toCardViewObjects, then toEpisodeViewObjects. The episodes differ from the downloading mapper's
 * episodes in three ways. They are always editable and clickable, their subtitle adds the cache's
 * total size, and their state text comes from the playback config score rather than the download
 * state.
 */
package com.bramenia.tutor.module.offlinecache.ui

import com.bramenia.android.common.util.TimeUtils
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.infra.storage.StorageSizeUtils
import com.bramenia.tutor.model.common.offlinecache.OfflineCache
import com.bramenia.tutor.module.lesson.base.model.AgendaCard
import com.bramenia.tutor.module.offlinecache.base.viewholder.AgendaCardViewObject
import com.bramenia.tutor.module.offlinecache.base.viewholder.DayViewObject
import com.bramenia.tutor.module.offlinecache.base.viewholder.EpisodeViewObject
import com.bramenia.tutor.module.offlinecache.model.OfflineCacheDayItem as OfflineCacheCardByDayItem
import com.bramenia.tutor.module.offlinecache.model.OfflineCacheCardItem

fun OfflineCacheCardByDayItem.toDayViewObject(isEditMode: Boolean, selectedEpisodeIds: Set<Int>, onClickEpisode: (EpisodeViewObject) -> Unit): DayViewObject {
    val cardViewObjects = toCardViewObjects(this.cards, isEditMode, selectedEpisodeIds, onClickEpisode)
    return DayViewObject(this.dayItem.timeDesc, cardViewObjects)
}

fun toCardViewObjects(cards: List<OfflineCacheCardItem>, isEditMode: Boolean, selectedEpisodeIds: Set<Int>, onClickEpisode: (EpisodeViewObject) -> Unit): List<AgendaCardViewObject> {
    // The index only hides the top padding of the first card, so three cards give false, true,
    // true.
    return cards.mapIndexed { cardId, card ->
        val episodes = toEpisodeViewObjects(
            card.card.agendaCardItems,
            card.caches,
            isEditMode,
            selectedEpisodeIds,
            onClickEpisode
        )
        AgendaCardViewObject(
            topPaddingVisible = cardId != 0,
            title = card.card.title,
            ordinal = card.card.ordinal.toString(),
            ordinalVisible = card.card.ordinal != 0,
            agendaId = card.card.agendaId,
            episodes = episodes
        )
    }
}

fun toEpisodeViewObjects(
    episodeCardItems: List<AgendaCard>,
    id2OfflineCacheMap: Map<Int, OfflineCache>,
    isEditMode: Boolean,
    selectedEpisodeIds: Set<Int>,
    onClickEpisode: (EpisodeViewObject) -> Unit
): List<EpisodeViewObject> {
    return episodeCardItems.mapNotNull {
        // Agenda items without a cache entry are skipped, so the getValue on the next line is
        // always found.
        if (id2OfflineCacheMap[it.agendaId] == null) return@mapNotNull null
        val offlineCache = id2OfflineCacheMap.getValue(it.agendaId)
        // The config is fetched again for each episode rather than once per list.
        val playbackConfig = ServiceLocator.getPlaybackConfig()
        // The score for this agendaId, passed through formatValue, becomes the episode's
        // cacheState text.
        val cacheState = playbackConfig.formatValue(playbackConfig.getScore(it.agendaId))
        // The checkbox follows isEditMode, but editable and clickability are fixed to true. The
        // subtitle is the time range, an optional " nickname", then the size from formatSize on
        // totalSize.
        EpisodeViewObject(
            agendaId = it.agendaId,
            title = it.labelDesc,
            subTitle = TimeUtils.formatTimeRange(it.startTime, it.endTime) +
                (it.teacher?.let { teacher -> " " + teacher.nickname } ?: "") +
                " " + StorageSizeUtils.formatSize(offlineCache.totalSize.toDouble(), 1),
            checkVisible = isEditMode,
            checked = selectedEpisodeIds.contains(it.agendaId),
            cacheState = cacheState,
            cacheStateContainerVisible = true,
            rootViewClickEnable = true,
            editable = true,
            offlineCache = offlineCache,
            onClickEpisode = onClickEpisode
        )
    }
}
