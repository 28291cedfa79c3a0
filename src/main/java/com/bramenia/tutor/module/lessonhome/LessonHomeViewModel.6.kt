package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.TimeUtils
import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.infra.api.retrofit.toApiError
import com.bramenia.tutor.infra.applink.AppLinkRouter
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.model.common.lesson.LessonCategory
import com.bramenia.tutor.model.common.lesson.Mentor
import com.bramenia.tutor.model.common.lesson.Team
import com.bramenia.tutor.module.episode.base.model.CommentQualification
import com.bramenia.tutor.module.lesson.base.model.AgendaCard
import com.bramenia.tutor.module.lesson.base.model.EpisodeAgendaCard
import com.bramenia.tutor.module.lesson.base.model.KeynoteName
import com.bramenia.tutor.module.lesson.base.model.LessonEpisodeCard
import com.bramenia.tutor.module.lesson.base.model.StudentHomework
import com.bramenia.tutor.module.lessonhome.view.LessonHomeFeatureView
import com.bramenia.tutor.module.order.model.LessonAdjustment
import com.bramenia.tutor.viewmodel.BaseViewModel
import com.bramenia.tutor.viewmodel.Event
import com.bramenia.tutor.viewmodel.Resource
import kotlinx.coroutines.launch

class LessonHomeViewModel : BaseViewModel(), AuthProvider {

    private val repository = LessonHomeDataSource()

    // fields for internal use
    private var lessonId: Int = 0
    private val mutableState = MutableLiveData<Resource>()
    private val state = mutableState.returnLiveData()

    private val loading: LiveData<Boolean> = MutableLiveData<Boolean>()
    private val featureViewData = MutableLiveData<LessonHomeFeatureView.LessonHomeFeatureViewObject>()
    private val cardsData = MutableLiveData<LessonHomeListParams>()
    private val cardsLiveData = cardsData.returnLiveData()

    private val extraRenewEntry = MutableLiveData<ExtraRenewEntry>()
    private val mutableToast = MutableLiveData<Event<String>>()

    private val toastMessage: LiveData<Event<String>> = mutableToast.returnLiveData()

    private val lessonAdjustment: LiveData<Event<Pair<Int, LessonAdjustment>>>
            = mutableAdjustment.returnLiveData()

    private val mutableNotification = MutableLiveData<Event<NotificationEntry>>()
    private val notification: LiveData<Event<NotificationEntry>> = mutableNotification.returnLiveData()
    private val mutableRefreshEvent = MutableLiveData<Event<Unit>>()
    private val refreshEvent: LiveData<Event<Unit>> = mutableRefreshEvent.returnLiveData()
    private val dismissLiveData = MutableLiveData<Event<Unit>>()
    private val commentQualification: LiveData<Event<Pair<Episode, CommentQualification>>> = mutableQualification.returnLiveData()
    private val message: LiveData<Event<String>> = errorLiveData.returnLiveData()
    private val summaryParamsLiveData = MutableLiveData<Event<InRoomSummaryDialogParams>>()
    private val summaryDialogEvent: LiveData<Event<InRoomSummaryDialogParams>> = summaryParamsLiveData.returnLiveData()
    private val mutableAgendaCards = MutableLiveData<Event<Triple<List<EpisodeAgendaCard>, List<KeynoteName>, Boolean>>>()
    private val mentorData = MutableLiveData<Event<Pair<Mentor, String>>>()
    private var lessonEpisodeCard: LessonEpisodeCard? = null
    private val mentorData2 = mentorData.returnLiveData()
    private val cardPairLessonLiveData = MutableLiveData<Event<Pair<EpisodeAgendaCard, LessonEpisodeCard>>>()

    private val agendaLessonCardEvent: LiveData<Event<Pair<EpisodeAgendaCard, LessonEpisodeCard>>> = cardPairLessonLiveData.returnLiveData()

    private val homeworkLiveData = MutableLiveData<Event<StudentHomework>>()
    private val homeworkData: LiveData<Event<StudentHomework>> = homeworkLiveData.returnLiveData()

    /**
     * Only the first notification is kept; an API failure leaves it null, the same as an empty
     * list.
     */
    suspend fun loadFirstNotification() {
        try {
            notificationEntry = repository.fetchNotificationEntries(lessonId).firstOrNull()
        } catch (e: TutorApiException) {
            notificationEntry = null
        }
    }
    /**
     * On an API failure no entry is posted and the dismiss event fires instead.
     */
    suspend fun loadExtraRenew() {
        try {
            val entry = repository.fetchExtraRenewEntry(lessonId)
            extraRenewEntry.value = entry
        } catch (e: TutorApiException) {
            dismissLiveData.value = Unit.toEvent()
        }
    }

    private fun openClassroomForAgenda() {
        // A courseId of 0 means no pending agenda link, so nothing is opened and the pending link
        // is left in place.
        if (courseId == 0) {
            return
        }
        // nothing is done until the lesson card has been loaded
        val lessonCard = lessonEpisodeCard ?: return
        // Searches every EpisodeAgendaCard item of every day for an agendaId equal to courseId;
        // the first match wins, and a non-episode item with that id never matches.
        val card = lessonCard.agendaCardByDays.flatMap {
            it.agendaCards
        }.flatMap {
            it.agendaCardItems
        }.find {
            it is EpisodeAgendaCard && it.agendaId == courseId
        } as? EpisodeAgendaCard
        if (card == null) {
            mutableToast.value = ResourceUtils.getString(LessonHomeResources.StringRes.tutor_can_not_enter_classroom).toEvent()
        } else {
            cardPairLessonLiveData.value = card.to(lessonCard).toEvent()
        }
        // The pending link is cleared and courseId is reset whether or not a card was found, so
        // one link leads to at most one open attempt or one toast.
        AppLinkRouter.clearPendingUri()
        courseId = 0
    }

    private fun openHomeworkForAgenda() {
        if (courseId == 0) {
            return
        }
        // nothing is done until the lesson card has been loaded
        val lessonCard = lessonEpisodeCard ?: return
        // Unlike the classroom lookup, this matches at the agenda card level: the first card
        // holding any item with the wanted agendaId supplies the homework, whatever the item's
        // type.
        val card = lessonCard.agendaCardByDays.flatMap {
            it.agendaCards
        }.find {
            it -> it.agendaCardItems.any {
                it.agendaId == courseId
            }
        }?.studentHomework
        // A null result covers both no matching card and a matching card with no homework; both
        // show the same toast.
        if (card != null) {
            homeworkLiveData.value = card.toEvent()
        } else {
            mutableToast.value = ResourceUtils.getString(LessonHomeResources.StringRes.tutor_can_not_enter_homework).toEvent()
        }
        // Cleared on both outcomes so the same link is not handled again on the next load.
        AppLinkRouter.clearPendingUri()
        courseId = 0
    }


    private var episodeAgendaCard: EpisodeAgendaCard? = null
    private var notificationEntry: NotificationEntry? = null
    private var agendaCards: List<AgendaCard> = emptyList()
    private var courseId = 0
    fun getLessonId() = lessonId
    fun getEpisodeAgendaCard() = episodeAgendaCard

    fun findCurrentEpisodeCard(): EpisodeAgendaCard? {
        val now = TimeUtils.currentTimeMillis()
        // Returns the first episode card in list order whose end time is still ahead of now, so a
        // card that has started but not ended counts as current. Null when every episode has ended
        // or the list is empty.
        return agendaCards.find {
            it is EpisodeAgendaCard && it.endTime > now
        } as? EpisodeAgendaCard
    }

    fun isSystemicLesson(): Boolean {
        // False whenever the lesson card has not been loaded yet.
        return lessonEpisodeCard?.lessonCategory_2 == LessonCategory.systemic
    }
    fun getReportUrl(): String? {
        return lessonEpisodeCard?.lessonUserReportState?.url
    }

    fun getTeam(): Team? {
        return lessonEpisodeCard?.team
    }

    fun isSpecialActivityLesson(): Boolean {
        // Defaults to false until the lesson card is loaded.
        return lessonEpisodeCard?.specialActivityLesson ?: false
    }

    /**
     * When visible is false, the request is never sent and only a toast is shown.
     */
    fun updateHidden(visible: Boolean, index: Int) {
        if (visible) {
            launchHideEpisode(index)
        } else {
            mutableToast.value = ResourceUtils.getString(LessonHomeResources.StringRes.tutor_can_not_hidden).toEvent()
        }
    }

    private fun launchHideEpisode(index: Int) = launch {
        try {
            // The index is posted only after the server call succeeds, so observers never see a
            // hide that failed.
            repository.updateLessonReportVisible(index, true)
            indexLiveData.value = index.toEvent()
        } catch (e: TutorApiException) {
            errorLiveData.value = e.toApiError().errorMessage.toEvent()
        }
    }

    /**
     * The loading flag is cleared in finally, so it resets on success, on a refusal toast and on
     * an API error.
     */
    fun transferLesson(index: Int) = launch {
        // 显示loading
        featureEntryLiveData.value = true
        try {
            val adjustment = repository.fetchLessonAdjustment(index)
            // When transfer is not allowed, the server's explanation is shown if present;
            // otherwise a fixed message is used.
            if (adjustment.transferEnable) {
                mutableAdjustment.value = Pair(index, adjustment).toEvent()
            } else {
                val msg =
                        if (adjustment.transferExplanation.isNullOrEmpty())
                            ResourceUtils.getString(LessonHomeResources.StringRes.tutor_can_not_transfer_class)
                        else adjustment.transferExplanation!!
                mutableToast.value = msg.toEvent()
            }
        } catch (e: TutorApiException) {
            errorLiveData.value = e.toApiError().errorMessage.toEvent()
        } finally {
            // 去掉loading
            featureEntryLiveData.value = false
        }
    }

}
