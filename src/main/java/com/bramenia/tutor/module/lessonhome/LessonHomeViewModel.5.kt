package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.retrofit.toApiError
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.module.lesson.base.model.EpisodeAgendaCard
import com.bramenia.tutor.module.lesson.base.model.KeynoteName
import com.bramenia.tutor.module.lesson.base.model.LessonEpisodeCard
import com.bramenia.tutor.module.lesson.base.model.UserSpecificLessonDetail
import com.bramenia.tutor.module.lessonhome.helper.LessonDetailMerger
import com.bramenia.tutor.module.lessonhome.view.LessonHomeFeatureView
import com.bramenia.tutor.viewmodel.BaseViewModel
import com.bramenia.tutor.viewmodel.Event
import com.bramenia.tutor.viewmodel.Resource
import com.bramenia.tutor.viewmodel.toEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LessonHomeViewModel : BaseViewModel(), AuthProvider {

    private val repository: LessonHomeDataSource = LessonHomeDataSource()
    private val episodeHelper: LessonDetailMerger = LessonDetailMerger()

    private var lessonDetail: UserSpecificLessonDetail? = null

    /**
     * Starts at 0; every fetch here uses this id, so it must be set before any load runs.
     */
    private var lessonId: Int = 0
    private var renewEntry: LessonRenewEntry? = null
    private var lessonEpisodeCard: LessonEpisodeCard? = null

    private val mutableState = MutableLiveData<Resource>()
    val state: LiveData<Resource> = mutableState
    private val loadingLiveData = MutableLiveData<Boolean>()
    private val loading: LiveData<Boolean> = loadingLiveData
    private val featureLiveData = MutableLiveData<LessonHomeFeatureView.LessonHomeFeatureViewObject>()
    private val feature: LiveData<LessonHomeFeatureView.LessonHomeFeatureViewObject> = featureLiveData

    private val cardsData = MutableLiveData<LessonHomeListParams>()
    val toastMessage: LiveData<Event<String>> = MutableLiveData()
    private val errorLiveData = MutableLiveData<Event<NetApiException>>()
    val errorData: LiveData<Event<NetApiException>> = errorLiveData

    private val messageEvent2 = MutableLiveData<Event<String>>()

    private val mutableAgendaCards = MutableLiveData<Event<Triple<List<EpisodeAgendaCard>, List<KeynoteName>, Boolean>>>()

    private val assignmentData = MutableLiveData<Event<String>>()

    var teamNotice: TeamNotice? = null
        private set

    private fun applyEpisodeCard(mergeDetail: Boolean, card: LessonEpisodeCard, newDetail: UserSpecificLessonDetail) {
        // lessonDetail must be assigned before binding so the card and later merges see the same
        // detail object.
        val detail = if (mergeDetail) episodeHelper.mergeLessonDetail(lessonDetail, newDetail) else newDetail
        lessonDetail = detail
        episodeHelper.bindLessonDetail(card, detail)
        lessonEpisodeCard = card
        refreshIncomingCards(card)
    }

    /**
     * Only agenda items that are EpisodeAgendaCard and upcoming are kept, flattened across all
     * days and ordered by start time.
     */
    private fun refreshIncomingCards(card: LessonEpisodeCard) = launch {
        val incomingCards =
            card.agendaCardByDays
                .flatMap { it.agendaCards }
                .flatMap { it.agendaCardItems }
                .filter { it is EpisodeAgendaCard && it.isInComing() }
                .sortedWith(AgendaCardStartTimeComparator())
        setAgendaCards(incomingCards)
    }

    /**
     * renew 入口为非必须数据
     */
    internal suspend fun loadRenewEntry() {
        // Renew entry is optional, so an API failure leaves it null instead of failing the page.
        renewEntry = try {
            repository.fetchLessonRenewEntry(lessonId)
        } catch (e: TutorApiException) {
            // ignore
            null
        }
    }

    internal suspend fun loadTeamNotice() {
        // Team notice is likewise optional; an API failure clears it to null.
        teamNotice = try {
            repository.fetchTeamNotice(lessonId = lessonId)
        } catch (e: TutorApiException) {
            null
        }
    }

    /**
     * Fetches the episode card and user-specific detail in parallel; the result is null if either
     * request throws TutorApiException, and the first failure cancels the other child of this
     * scope.
     */
    internal suspend fun loadEpisodeCardInner(reportError: Boolean, userKey: String): LessonEpisodeCard? = coroutineScope {
        try {
            val episodeCardTask = async { repository.fetchLessonEpisodeCard(lessonId) }
            val lessonDetailTask = async { repository.fetchUserSpecificLessonDetail(lessonId, userKey) }
            val episodeCard = episodeCardTask.await()
            val lessonDetail = lessonDetailTask.await()
            // The stored detail, the current card and the agenda refresh are all updated on the
            // main thread, since they back LiveData the UI observes.
            withContext(Dispatchers.Main) {
                // An empty userKey replaces the stored detail outright; a non-empty one merges the
                // new detail into the previous lessonDetail.
                applyEpisodeCard(mergeDetail = userKey.isNotEmpty(),
                                 card = episodeCard, newDetail = lessonDetail)
            }
            episodeCard
        } catch (e: TutorApiException) {
            // With reportError false every API failure is swallowed and the caller only sees null.
            if (reportError) {
                when (e.code) {
                    // A 403 only fires the completion event; no error state is published.
                    403 ->
                        completeLiveData.value = Unit.toEvent()
                    // A 404 shows a not-your-account title when opened in episode or homework
                    // mode; any other mode falls back to the generic error state.
                    404 ->
                        if (appLinkActionValue == LessonHomeFragment.ModeKeys.episode) {
                            titleLiveData.value =
                                ResourceUtils.getString(LessonHomeResources.StringRes.tutor_episode_not_belong_current_account).toEvent()
                        } else if (appLinkActionValue == LessonHomeFragment.ModeKeys.homework) {
                            titleLiveData.value =
                                ResourceUtils.getString(LessonHomeResources.StringRes.tutor_homework_not_belong_current_account).toEvent()
                        } else {
                            mutableState.value = Resource.error(netApiException = e.toApiError().netApiException)
                        }
                    else ->
                        mutableState.value = Resource.error(netApiException = e.toApiError().netApiException)
                }
            }
            null
        }
    }
}
