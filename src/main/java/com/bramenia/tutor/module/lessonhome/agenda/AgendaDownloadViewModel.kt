/*
 * Loads which of the lesson's classes have a ready replay and publishes them by day, then turns a
 * chosen set of classes into offline-cache downloads. download runs in two passes that share
 * downloadParams: with no version set it only publishes a size summary for the page's dialog; with
 * a version set it clears it, saves the lesson, queues the episodes and signals a refresh.
 * replayInfos, filled by reload, is what both the filtering and toEpisode depend on, so downloads
 * built before a successful load carry no replay info.
 */
package com.bramenia.tutor.module.lessonhome.agenda

import androidx.lifecycle.MutableLiveData
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.infra.api.retrofit.toApiError
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.model.common.lesson.Team
import com.bramenia.tutor.model.common.live.EpisodeReplayInfo
import com.bramenia.tutor.module.lesson.base.model.AgendaCard
import com.bramenia.tutor.module.lesson.base.model.AgendaCardByDay
import com.bramenia.tutor.module.lesson.base.model.EpisodeAgendaCard
import com.bramenia.tutor.module.lesson.base.model.LessonEpisodeCard
import com.bramenia.tutor.module.offlinecache.base.model.OfflineCacheLessonProduct
import com.bramenia.tutor.module.offlinecache.base.selection.OfflineCacheSelection
import com.bramenia.tutor.viewmodel.BaseViewModel
import com.bramenia.tutor.viewmodel.Event
import com.bramenia.tutor.viewmodel.LiveDataUtils
import com.bramenia.tutor.viewmodel.Resource
import com.bramenia.tutor.viewmodel.toEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The download page's logic. It shows the lesson's classes whose replay is ready (the lesson's
 * replay infos, from the page's repo), and downloads the classes that it is given: the first call
 * asks for the version (the download's sizes, for the version dialog); once the page has set the
 * chosen version (downloadParams) and its checks have passed, the next call hands the classes to the
 * offline cache and saves the lesson for the offline home.
 */
class AgendaDownloadViewModel(
        private val lessonId: Int,
        val lesson: LessonEpisodeCard,
        private val team: Team?
) : BaseViewModel() {

    /**
     * The page's data source for the lesson's replay infos.
     */
    private val repo = AgendaDownloadRepo()

    /** The lesson's replay infos, by episode, as last loaded. */
    private var replayInfos: Map<Int, EpisodeReplayInfo> = emptyMap()

    private val agendaResource = MutableLiveData<Resource<List<AgendaCardByDay>>>()

    val agendas = LiveDataUtils.asLiveData(agendaResource)

    private val downloadEvent = MutableLiveData<Event<DownloadViewObject>>()

    val downloadData = LiveDataUtils.asLiveData(downloadEvent)

    private val refreshEvent = MutableLiveData<Event<Unit>>()

    val refreshData = LiveDataUtils.asLiveData(refreshEvent)

    /** The version chosen in the download dialog, for the next download; cleared once it starts. */
    var downloadParams: DownloadParams? = null

    init {
        // Loading starts as soon as the view model exists. The LiveData keeps the last state, so
        // the page receives it whenever it starts observing.
        reload()
    }

    /** Loads the lesson's replay infos again; a failure shows the page's error, whose tap retries. */
    fun reload(): Job = launch {
        agendaResource.value = Resource.loading()
        try {
            // If an episode id appears twice, associateBy keeps the last replay info for it.
            replayInfos = repo.fetchReplayInfos(lessonId).associateBy { it.episodeId }
            // A class stays only if it is an episode card with replayReady true. A class with no
            // replay info counts as not ready and is dropped.
            agendaResource.value = Resource.success(lesson.agendaCardByDays.narrowTo {
                it is EpisodeAgendaCard && replayInfos[it.agendaId]?.replayReady == true
            })
        } catch (e: TutorApiException) {
            // Only TutorApiException is turned into the page's error state.
            agendaResource.value = Resource.error(e.toApiError().toNetApiException())
        }
    }

    fun download(list: List<AgendaCardByDay>) {
        // Days are flattened into cards, cards into items, and only episode items are kept; other
        // kinds of class are never downloaded.
        val episodes = list.flatMap { it.agendaCards }.flatMap { it.agendaCardItems }
                .filterIsInstance<EpisodeAgendaCard>().map { toEpisode(it) }
        // Nothing ticked means no summary and no download, so the page gets no event.
        if (episodes.isEmpty()) return
        // The version is read once, before the coroutine starts, so one call takes a single path
        // even if downloadParams changes while it runs.
        val params = downloadParams
        launch {
            if (params == null) {
                @Suppress("UNCHECKED_CAST")
                downloadEvent.value = withContext(Dispatchers.Default, EpisodeDownloadSummary(episodes)) as Event<DownloadViewObject>
                return@launch
            }
            // Cleared at once, so the next download asks for the version again.
            downloadParams = null
            // The lesson's classes, as the offline home groups the downloads (stored off the main thread).
            val product = OfflineCacheLessonProduct(lessonId, lesson.name.orEmpty(), lesson.lessonCategory, lesson.subject,
                    lesson.lessonSaleType, lesson.startTime, lesson.endTime, lesson.getTeachers(), lesson.displayLabels,
                    lesson.agendaCardByDays)
            // The lesson is saved on the IO dispatcher under the current user and lesson id before
            // any episode is queued.
            withContext(Dispatchers.IO) {
                ServiceLocator.getPageController().onItemSelected(ServiceLocator.getUserService().userId, lessonId, product.writeJson())
            }
            episodes.forEach {
                // Every episode in one batch gets the same version: withoutVideo true marks all of
                // them as slim replays.
                it.isSlimReplay = params.withoutVideo
                OfflineCacheSelection.state().containsEpisode(it)
            }
            // Tells the page to read the downloads again, so the queued classes show their state
            // and are unticked.
            refreshEvent.value = Unit.toEvent()
        }
    }

    /** The class as the offline cache downloads it, with its replay's info from the replay infos. */
    private fun toEpisode(card: EpisodeAgendaCard): Episode = card.toEpisode(lessonId, team).also { episode ->
        replayInfos[card.agendaId]?.replayInfo?.let { episode.replayInfo = it }
    }
}

/** The days narrowed to the classes that are kept; cards and days left with none go. */
internal fun List<AgendaCardByDay>.narrowTo(kept: (AgendaCard) -> Boolean): List<AgendaCardByDay> = mapNotNull { day ->
    day.agendaCards.mapNotNull { card ->
        card.agendaCardItems.filter(kept).takeIf { it.isNotEmpty() }?.let { card.copy(agendaCardItems = it) }
    }.takeIf { it.isNotEmpty() }?.let { day.copy(agendaCards = it) }
}
