/*
 * Keeps the keynote screen's state. It publishes the keynote names as indexed list items and, when
 * one is picked, loads that episode's pages through the loader. Results reach the view through
 * LiveData. Pages and error text are wrapped in Event, while the loading flag is plain state.
 */
package com.bramenia.tutor.module.lessonhome.keynote

import androidx.lifecycle.MutableLiveData

import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.model.common.lesson.Team
import com.bramenia.tutor.module.lesson.base.model.EpisodeAgendaCard
import com.bramenia.tutor.module.lesson.base.model.KeynoteName
import com.bramenia.tutor.module.lessonhome.LessonHomeResources
import com.bramenia.tutor.module.lessonhome.model.KeynotePage
import com.bramenia.tutor.viewmodel.BaseViewModel
import com.bramenia.tutor.viewmodel.Event
import com.bramenia.tutor.viewmodel.asReadOnly
import com.bramenia.tutor.viewmodel.toEvent

import kotlinx.coroutines.launch

class KeynoteViewModel(
    private val mRepo: KeynotePageLoader,
    private val lessonId: Int,
    private val team: Team?,
    private val episodeAgendaCards: List<EpisodeAgendaCard>,
    private val keynoteNames: List<KeynoteName>,
    private val isInteractive: Boolean
) : BaseViewModel() {

    private val _loading = MutableLiveData<Boolean>()
    val loading = _loading.asReadOnly()

    private val _keynoteNames = MutableLiveData<List<KeynoteNameView.KeynoteNameViewObject>>()
    val itemsKeynoteNames = _keynoteNames.asReadOnly()

    private val _episodePages = MutableLiveData<Event<Pair<Episode, List<KeynotePage>>>>()
    val episodePages = _episodePages.asReadOnly()

    private val _errorMessage = MutableLiveData<Event<String>>()
    val errorMessage = _errorMessage.asReadOnly()

    fun getIsInteractive(): Boolean {
        return isInteractive
    }

    /**
     * Each item's index equals its position in keynoteNames, which is the position loadKeynotePage
     * expects.
     */
    fun populateKeynoteNames() {
        _keynoteNames.value = (keynoteNames.mapIndexed { index, knoteName ->
            knoteName.toViewObject(index)
        })
    }

    fun loadKeynotePage(position: Int) = launch {
        // A position outside the list, such as -1 or keynoteNames.size, is ignored and shows no
        // error.
        val knoteName = keynoteNames.getOrNull(position) ?: return@launch
        val episodeId = knoteName.episodeId
        // A name is matched to its card by agendaId. If no card matches, or the card is in ERROR
        // status, the error message is shown and the repository is never called.
        val episode = episodeAgendaCards.find { it.agendaId == episodeId }
        if (episode == null || episode.getStatus() == EpisodeAgendaCard.Status.ERROR) {
            showLoadError()
            return@launch
        }
        _loading.value = true
        try {
            val pages = mRepo.loadPages(episodeId)
            // An empty page list is reported as a load error, not shown as an empty result.
            if (pages.isEmpty()) {
                showLoadError()
            } else {
                _episodePages.value = (episode.toEpisode(lessonId, team) to pages.filterNotNull()).toEvent()
            }
        } catch (e: TutorApiException) {
            showLoadError()
        } finally {
            // Runs after success, error or cancellation, so the loading indicator is always
            // cleared.
            _loading.value = false
        }
    }

    private fun showLoadError() {
        _errorMessage.value = ResourceUtils.getString(LessonHomeResources.StringRes.tutor_keynote_error).toEvent()
    }
}
