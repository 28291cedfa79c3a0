package com.bramenia.tutor.module.lessonhome

import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.module.episode.base.model.CommentQualification
import com.bramenia.tutor.module.lesson.base.model.AgendaCardByDay
import com.bramenia.tutor.module.lesson.base.model.EpisodeAgendaCard
import com.bramenia.tutor.module.lesson.base.model.KeynoteName
import com.bramenia.tutor.module.lesson.base.model.LessonEpisodeCard
import com.bramenia.tutor.module.lessonhome.helper.LessonCardFactory
import com.bramenia.tutor.module.lessonhome.helper.debugRequest
import com.bramenia.tutor.module.lessonhome.model.KeynotePage
import com.bramenia.tutor.module.lessonhome.report.EpisodeReportData
import com.bramenia.tutor.viewmodel.BaseViewModel
import com.bramenia.tutor.viewmodel.Event
import com.bramenia.tutor.viewmodel.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LessonHomeViewModel : BaseViewModel(), AuthProvider {

    var lessonEpisodeCard: LessonEpisodeCard? = null
        private set

    private lateinit var episodeHandler: LessonCardFactory

    private var lessonId: Int = 0

    private lateinit var keynoteData: MutableLiveData<Event<Triple<Episode, List<KeynotePage>, Boolean>>>

    suspend fun refreshAgenda(refresh: Boolean) {
        withContext(Dispatchers.Default) {
            // With no card loaded yet, nothing is posted and no refresh is scheduled.
            lessonEpisodeCard?.also { card ->
                debugRequest("/lessonHomePage/showOrRefreshList").extra("lessonId", lessonId.toString()).log()
                // postValue is used because this runs on Dispatchers.Default, off the main thread;
                // only the latest posted value is certain to be delivered.
                cardsData.postValue(episodeHandler.buildAgendaCard(
                        card.agendaCardByDays,
                        card.lessonPreReady,
                        card.isShowUserReport,
                        courseId,
                        isTeacherMode,
                        refresh
                ))
                scheduleNextRefresh(card.agendaCardByDays)
            }
        }
    }

    private fun scheduleNextRefresh(list: List<AgendaCardByDay>) {
        val delayTime = episodeHandler.getAgendaDuration(list)
        // A negative duration from getAgendaDuration means no refresh is scheduled; any earlier
        // pending one is left in place.
        if (delayTime < 0) {
            return
        }
        // Removing first keeps at most one pending refresh, so repeated agenda loads never stack
        // several delayed runs of the same runnable.
        handler.removeCallbacks(refreshRunnable)
        handler.postDelayed(refreshRunnable, delayTime)
    }

    private lateinit var loading: LiveData<Boolean>

    private lateinit var state: LiveData<Resource>
    private lateinit var mutableState: MutableLiveData<Resource>

    private lateinit var cardsData: MutableLiveData<LessonHomeListParams>
    private lateinit var cardsLiveData: LiveData<LessonHomeListParams>
    private val mutableToast = MutableLiveData<Event<String>>()
    private val linkLiveData = MutableLiveData<Event<String>>()

    private lateinit var mutableCommentQualification: MutableLiveData<Event<Pair<Episode, CommentQualification>>>
    private lateinit var commentQualification: LiveData<Event<Pair<Episode, CommentQualification>>>

    private lateinit var mutableReportData: MutableLiveData<Event<Pair<EpisodeReportData, Episode>>>
    private lateinit var reportData: LiveData<Event<Pair<EpisodeReportData, Episode>>>

    private lateinit var mutableAgendaCards: MutableLiveData<Event<Triple<List<EpisodeAgendaCard>, List<KeynoteName>, Boolean>>>

    private lateinit var handler: Handler
    private lateinit var refreshRunnable: Runnable

    override fun onCleared() {
        super.onCleared()
        // Drops the pending delayed refresh so the handler does not run it after the view model is
        // cleared.
        handler.removeCallbacks(refreshRunnable)
    }

    fun resetState() {
        mutableState.value = Resource.success()
    }

    fun updateLessonId(lessonId: Int) {
        // Set before refreshAll so the refresh and later request logs use the new id.
        this.lessonId = lessonId
        refreshAll()
    }

    /**
     * The card is loaded before the agenda is rebuilt, so refreshAgenda works from the newest
     * card.
     */
    fun launchRefresh() = launch {
        loadEpisodeCard(false)
        refreshAgenda(false)
    }

    fun launchSubmitAndClearKeynotes() = launch {
        // Sends the ids of the cards shown so far, comma-joined, e.g. ids 3 and 7 become "3,7"; an
        // empty set sends an empty string.
        loadEpisodeCard(false, shownCardIds.joinToString(","))
        refreshAgenda(false)
        // Cleared only after both loads, so ids added while they run are lost too.
        shownCardIds.clear()
    }

}
