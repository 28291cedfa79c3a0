package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.network.HttpClientManager
import com.bramenia.tutor.infra.widget.business.QQHelper
import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.model.common.lesson.Mentor
import com.bramenia.tutor.module.episode.base.model.CommentQualification
import com.bramenia.tutor.module.lesson.base.model.EpisodeAgendaCard
import com.bramenia.tutor.module.lesson.base.model.KeynoteName
import com.bramenia.tutor.module.lesson.base.model.LessonEpisodeCard
import com.bramenia.tutor.module.lesson.base.model.StudentHomework
import com.bramenia.tutor.module.lessonhome.adapter.LessonHomeItem
import com.bramenia.tutor.module.lessonhome.knowledgereview.KnowledgeReviewArgument
import com.bramenia.tutor.module.lessonhome.model.KeynotePage
import com.bramenia.tutor.module.lessonhome.report.EpisodeReportData
import com.bramenia.tutor.module.lessonhome.view.LessonHomeFeatureView
import com.bramenia.tutor.module.littleteacher.LittleTeacherArgument
import com.bramenia.tutor.module.order.model.LessonAdjustment
import com.bramenia.tutor.viewmodel.BaseViewModel
import com.bramenia.tutor.viewmodel.Event
import kotlin.Pair
import kotlin.Triple
import kotlin.Unit

/**
 * Screen state for the lesson home page. Each mutable holder stays private or inherited and is
 * exposed as read-only LiveData, so only this view model can publish values.
 */
class LessonHomeViewModel : BaseViewModel(), AuthProvider {

    val loadingLiveData: LiveData<Boolean> = loading

    val featureLiveData: LiveData<LessonHomeFeatureView.FeatureData> = featureData

    private val cardsData = MutableLiveData<LessonHomeListParams>()
    val cardsLiveData: LiveData<LessonHomeListParams> = cardsData

    val extraRenewEntryLiveData: LiveData<ExtraRenewEntry> = extraRenewEntryData

    /**
     * Wrapping one-shot messages in Event lets an observer handle each value once. A
     * re-subscribing view, such as after a rotation, then does not replay a toast or navigation
     * that was already shown.
     */
    private val toastErrorData = MutableLiveData<Event<String>>()
    val toastErrorData2: LiveData<Event<String>> = toastErrorData

    val errorData2: LiveData<Event<NetApiException>> = errorData

    val lessonAdjustmentData2: LiveData<Event<Pair<Int, LessonAdjustment>>> = lessonAdjustmentData

    private val notificationData = MutableLiveData<Event<NotificationEntry>>()
    val notificationLiveData: LiveData<Event<NotificationEntry>> = notificationData

    private val refreshData = MutableLiveData<Event<Unit>>()
    val refreshLiveData: LiveData<Event<Unit>> = refreshData

    /**
     * This is declared before toastSuccessData but exposed further down as toast2LiveData. The
     * order of the declarations here does not affect which observer receives which event.
     */
    private val toast2 = MutableLiveData<Event<Int>>()

    private val toastSuccessData = MutableLiveData<Event<String>>()
    val toastSuccessData2: LiveData<Event<String>> = toastSuccessData

    val toast2LiveData: LiveData<Event<Int>> = toast2

    private val tipData = MutableLiveData<Event<String>>()
    val tipLiveData: LiveData<Event<String>> = tipData

    private val positionMessageData = MutableLiveData<Event<Pair<Int, String>>>()
    val positionMessageLiveData: LiveData<Event<Pair<Int, String>>> = positionMessageData

    private val agendaCardEventData = MutableLiveData<Event<Pair<EpisodeAgendaCard, String>>>()
    val agendaCardEvent: LiveData<Event<Pair<EpisodeAgendaCard, String>>> = agendaCardEventData

    private val episodeData = MutableLiveData<Event<Pair<Episode, Boolean>>>()
    val episodeLiveData: LiveData<Event<Pair<Episode, Boolean>>> = episodeData

    private val refreshLoadingData = MutableLiveData<Event<Unit>>()
    val refreshLoadingData2: LiveData<Event<Unit>> = refreshLoadingData

    private val stringPairEvent = MutableLiveData<Event<Pair<String, String>>>()
    val stringPairEvent2: LiveData<Event<Pair<String, String>>> = stringPairEvent

    val agendaVisibilityLiveData: LiveData<Event<Pair<Int, Boolean>>> = agendaVisibilityData

    val dismissLiveData: LiveData<Event<Unit>> = dismissData

    val pageUrlLiveData: LiveData<Event<String>> = pageUrlData

    val routerUriLiveData: LiveData<Event<String>> = routerUriData

    val commentQualification2: LiveData<Event<Pair<Episode, CommentQualification>>> = commentQualification

    val reportData2: LiveData<Event<Pair<EpisodeReportData, Episode>>> = reportData

    val message2: LiveData<Event<String>> = message

    val summaryDialogEvent2: LiveData<Event<InRoomSummaryDialogParams>> = summaryDialogEvent

    val agendaLessonCardEvent2: LiveData<Event<Pair<EpisodeAgendaCard, LessonEpisodeCard>>> = agendaLessonCardEvent

    val homeworkData2: LiveData<Event<StudentHomework>> = homeworkData

    val summaryLiveData2: LiveData<Event<Triple<String, String, String>>> = summaryLiveData

    val agendaData2: LiveData<Event<Triple<List<EpisodeAgendaCard>, List<KeynoteName>, Boolean>>> = agendaData

    /**
     * A custom getter reads episodes on every access instead of capturing it once at construction.
     * Callers therefore always see whatever instance the base class holds at that moment.
     */
    val episodes2: LiveData<Event<Triple<Episode, List<KeynotePage>, Boolean>>>
        get() = episodes

    val mentorLiveData: LiveData<Event<Pair<Mentor, String>>>
        get() = mentorData

    val qqGroupLiveData: LiveData<Event<QQHelper.QQGroup>>
        get() = qqGroupData

    val stringData2: LiveData<Event<String>>
        get() = stringData

    val lessonPlanData2: LiveData<Event<Pair<Int, LessonHomeItem>>>
        get() = lessonPlanData

    val indexPairData2: LiveData<Event<Pair<Int, Int>>>
        get() = indexPairData

    val knowledgeReviewData2: LiveData<Event<KnowledgeReviewArgument>>
        get() = knowledgeReviewData

    /**
     * This returns null until setLittleTeacherArgument is called with a value. Callers must handle
     * the absent case.
     */
    fun getLittleTeacherArgument(): LittleTeacherArgument? {
        return littleTeacherInfo
    }

    /**
     * Passing null clears any argument stored earlier.
     */
    fun setLittleTeacherArgument(argument: LittleTeacherArgument?) {
        this.littleTeacherInfo = argument
    }

    // Cancels the network calls tagged with this view model's tag
    override fun cancelApiCalls() {
        HttpClientManager.cancelByTag(getApiTag())
    }

}
