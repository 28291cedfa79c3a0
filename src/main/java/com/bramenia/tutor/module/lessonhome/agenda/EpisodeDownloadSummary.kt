/*
 * A suspend function object that, when invoked, sums the given episodes' replay info into one
 * DownloadViewObject and returns it wrapped by LiveDataUtils.toEvent. The scope it receives is not
 * used. Both size totals start from 0L, so an empty list gives zero sizes and no slim version.
 */
package com.bramenia.tutor.module.lessonhome.agenda

import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.viewmodel.LiveDataUtils
import kotlinx.coroutines.CoroutineScope

internal class EpisodeDownloadSummary(private val episodes: List<Episode>) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = LiveDataUtils.toEvent(
        DownloadViewObject(
            withSlimeVersion = episodes.any { it.replayInfo.withSlimVersion },
            offlineSize = episodes.fold(0L) { size, episode -> size + episode.replayInfo.offlineSize.toLong() },
            slimSize = episodes.fold(0L) { size, episode -> size + episode.replayInfo.slimOfflineSize },
            episodes = episodes
        )
    )
}
