/*
 * Lesson agenda view model: fetchAgenda loads the live-mark agenda for lessonId through the
 * repository. A card click posts a tip event, finds the episode whose id equals the card's
 * agendaId, and loads that episode's replay marks. Results and error messages are published as
 * one-shot Events through LiveData.
 */
package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bramenia.tutor.infra.api.retrofit.toApiError
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.module.lessonhome.model.ReplayMark
import com.bramenia.tutor.viewmodel.Event
import com.bramenia.tutor.viewmodel.asLiveData
import com.bramenia.tutor.viewmodel.toEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

internal class LessonHomeRequest(
        private val mRepo: LiveMarkAgendaService,
        private val lessonId: Int,
        private val aggregationEpisodes: ArrayList<Episode>
) : AgendaViewModel<AggregationLiveMarkDescInfo>() {

    private val resultSource = MutableLiveData<Event<Pair<Episode, List<ReplayMark>>>>()
    val result: LiveData<Event<Pair<Episode, List<ReplayMark>>>> = resultSource.asLiveData()

    override val itemClickListener: (AggregationAgendaCardItem<AggregationLiveMarkDescInfo>) -> Unit = ::onCardClick

    private fun onCardClick(agendaCardItem: AggregationAgendaCardItem<AggregationLiveMarkDescInfo>) {
        // The tip event is posted before the episode lookup, so it fires even when no episode
        // matches.
        tipSource.value = Triple(lessonId, agendaCardItem.agendaId, "/click/markDetail/cell").toEvent()
        // A card with no matching episode ends here and makes no network call.
        val episode = aggregationEpisodes.firstOrNull { it.id == agendaCardItem.agendaId } ?: return
        launch {
            supervisorScope {
                // Only TutorApiException is caught. The repository wraps every non-cancellation
                // failure in it.
                try {
                    val list = mRepo.fetchReplayMarks(episode.id)
                    // The episode is paired with its marks so that observers know which episode
                    // the list belongs to.
                    resultSource.value = Pair(episode, list).toEvent()
                } catch (e: TutorApiException) {
                    errorSource.value = e.toApiError().message.toEvent()
                }
            }
        }
    }

    override suspend fun fetchAgenda() = mRepo.fetchLiveMarkAgenda(lessonId)

}
