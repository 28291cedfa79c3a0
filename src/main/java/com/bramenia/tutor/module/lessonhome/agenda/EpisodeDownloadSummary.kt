package com.bramenia.tutor.module.lessonhome.agenda

import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.viewmodel.LiveDataUtils
import kotlinx.coroutines.CoroutineScope

internal class EpisodeDownloadSummary(private val episodes: List<Episode>) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = LiveDataUtils.toLiveData(
        DownloadViewObject(
            wholeWithoutVideo = episodes.any { it.replayInfo.withSlimVersion },
            wholeSize = episodes.fold(0L) { size, episode -> size + episode.replayInfo.offlineSize },
            noVideoSize = episodes.fold(0L) { size, episode -> size + episode.replayInfo.slimOfflineSize },
            allEpisodes = episodes
        )
    )
}
