/*
 * Backs the home screen of one lesson. It pulls the lesson card, the user-specific detail, the
 * renew entries, the team notice and the first notification from LessonHomeDataSource, and keeps
 * them in fields. Taps on agenda, homework, report, exercise and keynote cards become one-shot
 * Event values on private MutableLiveData, and each of these is exposed read-only through
 * LiveDataUtils.asLiveData. refreshAll runs the loaders in parallel and then builds the header.
 * applyEpisodeCard stores the card and rebuilds agendaCards, which many click handlers read.
 * refreshAgenda rebuilds the list and uses a Handler to run itself again at the next agenda time.
 * Most network paths set loadingEvent to true and clear it in finally, and they turn
 * TutorApiException into a toast, a message or an error event.
 */
package com.bramenia.tutor.module.lessonhome


import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.android.common.helper.NetworkHelper2
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.TimeUtils
import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.retrofit.toApiError
import com.bramenia.tutor.infra.applink.AppLinkRouter
import com.bramenia.tutor.infra.network.HttpClientManager
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.infra.widget.business.QQHelper
import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.model.common.episode.agenda.JamEnterTips
import com.bramenia.tutor.model.common.lesson.LessonCategory
import com.bramenia.tutor.model.common.lesson.Mentor
import com.bramenia.tutor.model.common.lesson.Team
import com.bramenia.tutor.module.episode.base.model.CommentQualification
import com.bramenia.tutor.module.lesson.base.model.AgendaCard
import com.bramenia.tutor.module.lesson.base.model.AgendaCardByDay
import com.bramenia.tutor.module.lesson.base.model.EpisodeAgendaCard
import com.bramenia.tutor.module.lesson.base.model.EpisodeReportEntry
import com.bramenia.tutor.module.lesson.base.model.JamAgendaCard
import com.bramenia.tutor.module.lesson.base.model.KeynoteName
import com.bramenia.tutor.module.lesson.base.model.KnowledgeReview
import com.bramenia.tutor.module.lesson.base.model.LessonAgendaCard
import com.bramenia.tutor.module.lesson.base.model.LessonEpisodeCard
import com.bramenia.tutor.module.lesson.base.model.LittleTeacher
import com.bramenia.tutor.module.lesson.base.model.QQGroupInfo
import com.bramenia.tutor.module.lesson.base.model.StageExam
import com.bramenia.tutor.module.lesson.base.model.StudentAnimationPractice
import com.bramenia.tutor.module.lesson.base.model.StudentAssessment
import com.bramenia.tutor.module.lesson.base.model.StudentExtensionPractice
import com.bramenia.tutor.module.lesson.base.model.StudentHomework
import com.bramenia.tutor.module.lesson.base.model.StudentNote
import com.bramenia.tutor.module.lesson.base.model.StudentPrestudy
import com.bramenia.tutor.module.lesson.base.model.StudentRolePlay
import com.bramenia.tutor.module.lesson.base.model.TeacherWeiXinInfo
import com.bramenia.tutor.module.lesson.base.model.UserSpecificLessonDetail
import com.bramenia.tutor.module.lessonhome.adapter.LessonHomeItem
import com.bramenia.tutor.module.lessonhome.helper.DebugRequest
import com.bramenia.tutor.module.lessonhome.helper.EpisodeExitHelper
import com.bramenia.tutor.module.lessonhome.helper.LessonCardFactory
import com.bramenia.tutor.module.lessonhome.helper.LessonDetailMerger
import com.bramenia.tutor.module.lessonhome.helper.StatusListener
import com.bramenia.tutor.module.lessonhome.helper.debugRequest
import com.bramenia.tutor.module.lessonhome.helper.episodeNotEnterRequest
import com.bramenia.tutor.module.lessonhome.helper.withAgendaId
import com.bramenia.tutor.module.lessonhome.helper.withEpisodeId
import com.bramenia.tutor.module.lessonhome.helper.withReason
import com.bramenia.tutor.module.lessonhome.helper.withStatus
import com.bramenia.tutor.module.lessonhome.knowledgereview.KnowledgeReviewArgument
import com.bramenia.tutor.module.lessonhome.model.KeynotePage
import com.bramenia.tutor.module.lessonhome.report.EpisodeReportData
import com.bramenia.tutor.module.lessonhome.view.toFeatureViewObject
import com.bramenia.tutor.module.lessonhome.view.LessonHomeFeatureView
import com.bramenia.tutor.module.littleteacher.LittleTeacherArgument
import com.bramenia.tutor.module.littleteacher.api.ExerciseEntryRepository
import com.bramenia.tutor.module.order.model.LessonAdjustment
import com.bramenia.tutor.viewmodel.BaseViewModel
import com.bramenia.tutor.viewmodel.Event
import com.bramenia.tutor.viewmodel.LiveDataUtils
import com.bramenia.tutor.viewmodel.Resource
import com.bramenia.tutor.viewmodel.asEvent
import com.bramenia.tutor.viewmodel.eventOf
import com.bramenia.tutor.viewmodel.toEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

/**
 * 课节详情，每个课节的ViewModel
 */
class LessonHomeViewModel(
    private val mRepo: LessonHomeDataSource,
    private val mergeHelper: LessonDetailMerger,
    private val episodeHandler: LessonCardFactory,
    private var lessonId: Int, // 课节id
    private var courseId: Int, // 课程id
    val episodeFlag: Boolean,
    private var appLinkAction: String
) : BaseViewModel(), AuthProvider {

    /**
     * The loaded lesson card, null until a card load succeeds; applyEpisodeCard assigns it. While
     * it is null, the getters below return null or false and the app-link and keynote paths do
     * nothing.
     */
    var lessonEpisodeCard: LessonEpisodeCard? = null
    /**
     * Assigned by applyEpisodeCard on each successful load. A later merging load uses it as the
     * base, so it must have been assigned once before any load with a non-empty userKey, or
     * reading this lateinit throws.
     */
    private lateinit var lessonDetail: UserSpecificLessonDetail
    // 续报
    private var renewEntry: LessonRenewEntry? = null
    /**
     * Filled by loadTeamNotice and set to null when that request fails. readTeamNotice flips its
     * read flag, and buildFeatureState hands it to the header.
     */
    var teamNotice: TeamNotice? = null
    /**
     * The first notification entry from loadFirstNotification, or null. showNotification publishes
     * it only when it is present.
     */
    private var notificationEntry: NotificationEntry? = null
    /**
     * The last card passed to selectEpisode, returned by getEpisodeAgendaCard.
     */
    private var episodeAgendaCard: EpisodeAgendaCard? = null
    /**
     * Holds the agendaId that openEpisodeReport handled last. It starts at 0, and a repeated call
     * for the same agenda returns early.
     */
    private var currentCardIndex: Int = 0
    // 小老师信息
    var littleTeacherInfo: LittleTeacherArgument? = null

    /**
     * Screen load state. refreshAll sets loading, loadEpisodeCardInner sets error, and only
     * resetState sets success.
     */
    private val stateResource = MutableLiveData<Resource<Any>>()

    val state = LiveDataUtils.asLiveData(stateResource)

    /**
     * Progress flag. Request paths set it to true and clear it in finally or in the exit-flow
     * callbacks; fetchRoomKeys uses postValue because it runs on the IO dispatcher.
     */
    private val loadingEvent = MutableLiveData<Boolean>()

    val loading = LiveDataUtils.asLiveData(loadingEvent)

    /**
     * The header object from buildFeatureState. refreshAll assigns it even when the card failed to
     * load, so observers may receive null.
     */
    private val featureViewEvent= MutableLiveData<LessonHomeFeatureView.LessonHomeFeatureViewObject>()

    val feature = LiveDataUtils.asLiveData(featureViewEvent)

    /**
     * The agenda list built by refreshAgenda. That method runs on the Default dispatcher, so it
     * posts this value.
     */
    private val cardListLiveEvent = MutableLiveData<LessonHomeListParams>()

    val cardsLiveData = LiveDataUtils.asLiveData(cardListLiveEvent)

    /**
     * Set by loadExtraRenew on success. A failed request leaves it unchanged and sends
     * dismissEvent instead.
     */
    private val extraRenewEntry = MutableLiveData<ExtraRenewEntry?>()

    val extraRenewEntry2 = LiveDataUtils.asLiveData(extraRenewEntry)

    private val toast = MutableLiveData<Event<String>>()

    val toastMessage: LiveData<Event<String>> = LiveDataUtils.asLiveData(toast)

    /**
     * Carries NetApiException failures from the knowledge review and keynote page requests.
     */
    private val errorEvent = MutableLiveData<Event<NetApiException>>()

    val errorData = LiveDataUtils.asLiveData(errorEvent)

    /**
     * Sent only when the fetched adjustment allows a transfer, paired with the index passed to
     * transferLesson.
     */
    private val lessonAdjustmentEvent = MutableLiveData<Event<Pair<Int, LessonAdjustment>>>()

    val lessonAdjustment = LiveDataUtils.asLiveData(lessonAdjustmentEvent)

    private val notifyEvent = MutableLiveData<Event<NotificationEntry>>()

    val notification = LiveDataUtils.asLiveData(notifyEvent)

    private val refreshEvent = MutableLiveData<Event<Unit>>()

    val refreshEventLiveData = LiveDataUtils.asLiveData(refreshEvent)

    /**
     * The index whose report visibility update succeeded in launchHideEpisode.
     */
    private val indexEvent = MutableLiveData<Event<Int>>()

    val indexData = LiveDataUtils.asLiveData(indexEvent)

    /**
     * Receives the server-provided tip of an extension practice that has not started.
     */
    private val messageEvent = MutableLiveData<Event<String>>()

    val messageData = LiveDataUtils.asLiveData(messageEvent)

    private val keynoteEvent = MutableLiveData<Event<String>>()

    val keynoteStatus = LiveDataUtils.asLiveData(keynoteEvent)

    /**
     * Pairs an index with an entry string. Jam cards and showResultMessage use index 0, and
     * finished little-teacher tasks use the episode index.
     */
    private val startJoinEvent = MutableLiveData<Event<Pair<Int, String>>>()

    val agendaCardLiveData = LiveDataUtils.asLiveData(startJoinEvent)

    /**
     * Fires after room keys are ensured for a chosen episode, together with the appLinkAction
     * value at that moment.
     */
    private val cardNameEvent = MutableLiveData<Event<Pair<EpisodeAgendaCard, String>>>()

    val agendaCardStringEvent = LiveDataUtils.asLiveData(cardNameEvent)

    /**
     * Opens a replay: the episode built from the card, paired with the visibility flag from
     * getVisibilityFlags.
     */
    private val episodeTeacherModeLiveEvent = MutableLiveData<Event<Pair<Episode, Boolean>>>()

    val episodeBooleanEvent = LiveDataUtils.asLiveData(episodeTeacherModeLiveEvent)

    /**
     * Sent on a 403 while loading the card, and after littleTeacherInfo is filled for an
     * unfinished little-teacher task.
     */
    private val completeEvent = MutableLiveData<Event<Unit>>()

    val completeData = LiveDataUtils.asLiveData(completeEvent)

    /**
     * An H5 report URL paired with its title string, for reports without native support.
     */
    private val startButtonEvent = MutableLiveData<Event<Pair<String, String>>>()

    val stringPairEvent = LiveDataUtils.asLiveData(startButtonEvent)

    /**
     * An animation-practice episodeId and whether that practice is finished.
     */
    private val indexFlagEvent = MutableLiveData<Event<Pair<Int, Boolean>>>()

    val indexFlagData = LiveDataUtils.asLiveData(indexFlagEvent)

    /**
     * Sent when the extra renew request fails.
     */
    private val dismissEvent = MutableLiveData<Event<Unit>>()

    val dismissData = LiveDataUtils.asLiveData(dismissEvent)

    /**
     * Carries the not-your-lesson text after a 404 in app-link mode, and the report URL from the
     * exit flow.
     */
    private val textEvent = MutableLiveData<Event<String>>()

    val textData = LiveDataUtils.asLiveData(textEvent)

    private val jumpEvent = MutableLiveData<Event<String>>()

    val linkData = LiveDataUtils.asLiveData(jumpEvent)

    /**
     * Comment qualification from either exit flow, openEpisodeReport or openEpisodeFeedback.
     */
    private val commentQualificationEvent = MutableLiveData<Event<Pair<Episode, CommentQualification>>>()

    val commentQualification = LiveDataUtils.asLiveData(commentQualificationEvent)

    /**
     * Native report data. loadEpisodeReport always sends null as the episode.
     */
    private val reportEvent = MutableLiveData<Event<Pair<EpisodeReportData, Episode?>>>()
    val reportData = LiveDataUtils.asLiveData(reportEvent)

    /**
     * Error messages taken from TutorApiException through toApiError().errorMessage().
     */
    private val customEvent = MutableLiveData<Event<String>>()
    val message = LiveDataUtils.asLiveData(customEvent)

    /**
     * The in-room summary built from the onResult callback of the exit flow.
     */
    private val summaryEvent = MutableLiveData<Event<InRoomSummaryDialogParams>>()
    val summaryDialogEvent = LiveDataUtils.asLiveData(summaryEvent)

    /**
     * Sent by the classroom app link: the matched episode card with its lesson card.
     */
    private val lessonEpisodeEvent = MutableLiveData<Event<Pair<EpisodeAgendaCard, LessonEpisodeCard>>>()
    val agendaLessonCardEvent = LiveDataUtils.asLiveData(lessonEpisodeEvent)

    /**
     * The homework that the homework app link matched.
     */
    private val horkEvent = MutableLiveData<Event<StudentHomework>>()

    val homeworkData = LiveDataUtils.asLiveData(horkEvent)

    /**
     * A rate-limit notice: tip text, button text and the third-party room URL, in that order.
     */
    private val rateEvent = MutableLiveData<Event<Triple<String, String, String>>>()

    val summaryLiveData = LiveDataUtils.asLiveData(rateEvent)

    /**
     * Used when a lesson card has more than one keynote: the episode cards to choose from, the
     * keynote names and the teacher-mode flag.
     */
    private val distributeEvent = MutableLiveData<Event<Triple<List<EpisodeAgendaCard>, List<KeynoteName>, Boolean>>>()

    val agendaData = LiveDataUtils.asLiveData(distributeEvent)

    /**
     * Keynote pages for a single episode, with episodeFlag as the third value.
     */
    private val keynoteEventT = MutableLiveData<Event<Triple<Episode, List<KeynotePage>, Boolean?>>>()

    val episodes = LiveDataUtils.asLiveData(keynoteEventT)

    private val mentorEvent = MutableLiveData<Event<Pair<Mentor, String>>>()

    val mentorData = LiveDataUtils.asLiveData(mentorEvent)

    private val qqGroupEvent = MutableLiveData<Event<QQHelper.QQGroup>>()

    val qqGroupData = LiveDataUtils.asLiveData(qqGroupEvent)

    private val assignmentEvent = MutableLiveData<Event<String>>()

    val stringData = LiveDataUtils.asLiveData(assignmentEvent)

    /**
     * A rebuilt list item keyed by its episode or card id, so the screen can replace one row.
     */
    private val replacementEvent = MutableLiveData<Event<Pair<Int, LessonHomeItem>>>()

    val lessonPlanData = LiveDataUtils.asLiveData(replacementEvent)

    /**
     * An episodeId paired with a little-teacher status code.
     */
    private val indexPairEvent = MutableLiveData<Event<Pair<Int, Int>>>()

    val indexPairData = LiveDataUtils.asLiveData(indexPairEvent)

    private val reviewEvent = MutableLiveData<Event<KnowledgeReviewArgument>>()

    val knowledgeReviewData = LiveDataUtils.asLiveData(reviewEvent)

    // The exercise entry (its proto text) fetched for a homework, role play, prestudy or note,
    // keyed by the index the caller passed.
    private val exerciseEntryEvent = MutableLiveData<Event<Pair<Int, String>>>()

    /**
     * Extension practice and stage exam entries arrive on the same stream. For a stage exam, the
     * Int is the ordinal passed to onStageExamClicked, not an episode id.
     */
    val exerciseEntryData = LiveDataUtils.asLiveData(exerciseEntryEvent)

    /**
     * The incoming EpisodeAgendaCard items of the current card, in comparator order.
     * refreshIncomingCards replaces the list on every card load, and it stays empty before the
     * first load.
     */
    private var agendaCards: List<AgendaCard> = emptyList()

    /**
     * Posts refreshRunnable for the next timed agenda rebuild; onCleared removes any pending post.
     */
    private val handler = Handler()
    // 刷新 refreshAgenda 的Runnable
    private val refreshRunnable = Runnable {
        // Uses refresh = false, which separates these timed rebuilds from the user-triggered
        // refreshAgenda().
        launch { refreshAgenda(false) }
    }

    /**
     * Episode ids added by addEpisodeIds and sent as one comma-joined key by
     * launchSubmitAndClearKeynotes. Being a set, repeated ids collapse into one.
     */
    private val episodeIds = mutableSetOf<Int>()

    // Whether the lesson home opened in teacher mode; the pieces read episodeFlag under this name.
    private val isTeacherMode: Boolean
        get() = episodeFlag


    // ---- from LessonHomeViewModel.2.kt
    fun getLittleTeacherArgument(): LittleTeacherArgument? {
        return littleTeacherInfo
    }

    fun setLittleTeacherArgument(argument: LittleTeacherArgument?) {
        this.littleTeacherInfo = argument
    }

    // Cancels the network calls tagged with this view model's tag
    override fun invalidate() {
        HttpClientManager.cancelRequests(token)
    }

    // ---- from LessonHomeViewModel.3.kt
    // Loads all home sections in parallel, then applies the pending app link action.
    fun refreshAll(): Job = launch {
        // Nothing in this method sets success afterwards; the screen must call resetState.
        stateResource.value = Resource.loading()

        // The five loaders run at the same time in the view model's scope, and each one catches
        // its own TutorApiException, so one failed section leaves the other fields filled.
        val d1 = async {
            loadRenewEntry()
        }

        val d2 = async {
            loadTeamNotice()
        }

        val d3 = async {
            loadFirstNotification()
        }

        val d4 = async {
            loadExtraRenew()
        }

        val d5 = async {
            loadEpisodeCard(true)
        }

        // All five are awaited before the header is built, because buildFeatureState reads the
        // fields these loaders assign. The await order does not matter, since every task is
        // already running.
        d1.await()
        d2.await()
        d3.await()
        d4.await()
        d5.await()


        // This is null when the card failed to load; see buildFeatureState.
        featureViewEvent.value = buildFeatureState()


        // Runs only after the card load, because both app-link paths look up targets in
        // lessonEpisodeCard.
        if(appLinkAction == LessonHomeFragment.ModeKeys.episode){
            openClassroomForAgenda()
        }
        else if(appLinkAction == LessonHomeFragment.ModeKeys.homework){
            openHomeworkForAgenda()
        }

        // Cleared after one attempt, so later refreshes do not open the classroom or homework
        // again. The 404 branch and cardNameEvent also see the cleared value from now on.
        appLinkAction = ""

    }

    /**
     * Returns null until a card is loaded. Otherwise the card's toFeatureViewObject combines it
     * with the notice, the notification and the renew entry, any of which may be null.
     */
    private fun buildFeatureState():LessonHomeFeatureView.LessonHomeFeatureViewObject?{

        val episodeCard = lessonEpisodeCard ?: return null


        return episodeCard.toFeatureViewObject(teamNotice,notificationEntry,renewEntry)

    }


    /**
     * The public entry point; it passes refresh = true to buildAgendaCard.
     */
    fun refreshAgenda(): Job = launch {
        refreshAgenda(true)
    }

    // ---- from LessonHomeViewModel.4.kt
    suspend fun refreshAgenda(refresh: Boolean) {
        // Runs on the Default dispatcher, which is why the result is posted with postValue and not
        // set.
        withContext(Dispatchers.Default) {
            lessonEpisodeCard?.also { card ->
                debugRequest("/lessonHomePage/showOrRefreshList").addParam("lessonId", lessonId.toString()).send()
                cardListLiveEvent.postValue(episodeHandler.buildAgendaCard(
                        card.agendaCardByDays,
                        card.lessonPreReady,
                        card.isShowUserReport,
                        courseId,
                        isTeacherMode,
                        refresh
                ))
                // Runs after every build, so the list is rebuilt again when the next agenda time
                // computed from agendaCardByDays comes.
                scheduleNextRefresh(card.agendaCardByDays)
            }
        }
    }

    /**
     * getAgendaDuration gives the delay in milliseconds, and a negative value means nothing to
     * schedule. Removing the callback first keeps at most one refresh pending; for example, two
     * builds in a row with delays of 5000 and 3000 leave only the 3000 post.
     */
    private fun scheduleNextRefresh(list: List<AgendaCardByDay>) {
        val delayTime = episodeHandler.getAgendaDuration(list)
        if (delayTime < 0) {
            return
        }
        handler.removeCallbacks(refreshRunnable)
        handler.postDelayed(refreshRunnable, delayTime)
    }








    /**
     * Drops the pending refresh so the runnable cannot launch in a cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        handler.removeCallbacks(refreshRunnable)
    }

    fun resetState() {
        stateResource.value = Resource.success()
    }

    /**
     * Switches to another lesson and reloads every section. courseId is left as it is.
     */
    fun updateLessonId(lessonId: Int) {
        this.lessonId = lessonId
        refreshAll()
    }

    /**
     * Reloads the card without error reporting, then rebuilds the list from the new card. The
     * calls run in sequence, so the list never uses the old card.
     */
    fun launchRefresh() = launch {
        loadEpisodeCard(false)
        refreshAgenda(false)
    }

    /**
     * For example, the ids {3, 7} become the key "3,7". A non-empty key makes applyEpisodeCard
     * merge the new detail into the old one; an empty set gives an empty key, and the fetched
     * detail replaces the old one.
     */
    fun launchSubmitAndClearKeynotes() = launch {
        loadEpisodeCard(false, episodeIds.joinToString(","))
        refreshAgenda(false)
        // Cleared only after both suspending calls end, so ids added in the meantime are cleared
        // as well without being sent.
        episodeIds.clear()
    }

    // ---- from LessonHomeViewModel.5.kt
    private fun applyEpisodeCard(mergeDetail: Boolean, card: LessonEpisodeCard, newDetail: UserSpecificLessonDetail) {
        // Merging needs an earlier detail in lessonDetail; a plain load replaces it.
        val detail = if (mergeDetail) mergeHelper.mergeLessonDetail(lessonDetail, newDetail) else newDetail
        lessonDetail = detail
        // Binds the chosen detail onto the card before the card is published, so readers never see
        // an unbound card.
        mergeHelper.bindLessonDetail(card, detail)
        lessonEpisodeCard = card
        // Rebuilds agendaCards from this card in a launched coroutine, not inline.
        refreshIncomingCards(card)
    }

    private fun refreshIncomingCards(card: LessonEpisodeCard) = launch {
        // Flattens days into agenda groups and groups into items, and keeps only incoming episode
        // cards. For example, if a day holds an episode card, a jam card and a past episode card,
        // only the first is kept, then sorted with the others.
        val incomingCards =
            card.agendaCardByDays
                .flatMap { it.agendaCards }
                .flatMap { it.agendaCardItems }
                .filter { it is EpisodeAgendaCard && it.isInComing() }
                .sortedWith(AgendaCardStartTimeComparator())
        agendaCards = incomingCards
    }

    /**
     * renew 入口为非必须数据
     */
    internal suspend fun loadRenewEntry() {
        // Optional data: any TutorApiException leaves the entry null, and the header is built
        // without it.
        renewEntry = try {
            mRepo.fetchLessonRenewEntry(lessonId)
        } catch (e: TutorApiException) {
            // ignore
            null
        }
    }

    internal suspend fun loadTeamNotice() {
        teamNotice = try {
            mRepo.fetchTeamNotice(lessonId = lessonId)
        } catch (e: TutorApiException) {
            null
        }
    }

    // Loads the lesson card; userKey names the cards already shown, so the server merges them.
    internal suspend fun loadEpisodeCard(reportError: Boolean, userKey: String = ""): LessonEpisodeCard? =
            loadEpisodeCardInner(reportError, userKey)

    /**
     * Fetches the episode card and user-specific detail in parallel; the result is null if either
     * request throws TutorApiException (a failed child does not fail this scope).
     */
    internal suspend fun loadEpisodeCardInner(reportError: Boolean, userKey: String): LessonEpisodeCard? = supervisorScope {
        try {
            val episodeCardTask = async { mRepo.fetchLessonEpisodeCard(lessonId) }
            val lessonDetailTask = async { mRepo.fetchUserSpecificLessonDetail(lessonId, userKey) }
            val episodeCard = episodeCardTask.await()
            val lessonDetail = lessonDetailTask.await()
            // A null result from either request yields null without any error event or state
            // change.
            if (episodeCard == null || lessonDetail == null) return@supervisorScope null
            // applyEpisodeCard runs on the main dispatcher, where the click handlers read these
            // fields; they must be there, because they call setValue.
            withContext(Dispatchers.Main) {
                // A non-empty userKey means ids from launchSubmitAndClearKeynotes, and then the
                // details are merged.
                applyEpisodeCard(mergeDetail = userKey.isNotEmpty(),
                                 card = episodeCard, newDetail = lessonDetail)
            }
            episodeCard
        } catch (e: TutorApiException) {
            if (reportError) {
                // With reportError, 403 sends completeEvent. 404 shows the not-your-lesson text
                // when an app link is pending and falls back to the error state otherwise. Any
                // other code sets the error state.
                when (e.code) {
                    403 ->
                        completeEvent.value = Unit.toEvent()
                    404 ->
                        if (appLinkAction == LessonHomeFragment.ModeKeys.episode) {
                            textEvent.value =
                                ResourceUtils.getString(LessonHomeResources.StringRes.tutor_episode_not_belong_current_account).toEvent()
                        } else if (appLinkAction == LessonHomeFragment.ModeKeys.homework) {
                            textEvent.value =
                                ResourceUtils.getString(LessonHomeResources.StringRes.tutor_homework_not_belong_current_account).toEvent()
                        } else {
                            stateResource.value = Resource.error(e.toApiError().toNetApiException())
                        }
                    else ->
                        stateResource.value = Resource.error(e.toApiError().toNetApiException())
                }
            }
            null
        }
    }

    // ---- from LessonHomeViewModel.6.kt
    suspend fun loadFirstNotification() {
        try {
            // Keeps only the first entry, and is null when the list is null or empty.
            notificationEntry = mRepo.fetchNotificationEntries(lessonId)?.firstOrNull()
        } catch (e: TutorApiException) {
            notificationEntry = null
        }
    }
    suspend fun loadExtraRenew() {
        try {
            val entry = mRepo.fetchExtraRenewEntry(lessonId)
            // Published only on success; failure sends dismissEvent in its place.
            extraRenewEntry.value = entry
        } catch (e: TutorApiException) {
            dismissEvent.value = Unit.toEvent()
        }
    }

    /**
     * Here courseId is matched against agendaId to find the episode card the app link asks for; 0
     * means no pending link.
     */
    private fun openClassroomForAgenda() {
        if (courseId == 0) {
            return
        }
        // nothing is done until the lesson card has been loaded
        val lessonCard = lessonEpisodeCard ?: return
        val card = lessonCard.agendaCardByDays.flatMap {
            it.agendaCards
        }.flatMap {
            it.agendaCardItems
        }.find {
            it is EpisodeAgendaCard && it.agendaId == courseId
        } as? EpisodeAgendaCard
        // If no episode card has that agendaId, the screen shows a toast saying the classroom
        // cannot be entered.
        if (card == null) {
            toast.value = ResourceUtils.getString(LessonHomeResources.StringRes.tutor_can_not_enter_classroom).toEvent()
        } else {
            lessonEpisodeEvent.value = card.to(lessonCard).toEvent()
        }
        // Reached only after the card is loaded. An early return above keeps both courseId and the
        // pending URI for a later attempt.
        AppLinkRouter.clearPendingUri()
        courseId = 0
    }

    /**
     * Finds the agenda group whose items include one with agendaId equal to courseId, then takes
     * that group's studentHomework. The method has the same early returns as
     * openClassroomForAgenda.
     */
    private fun openHomeworkForAgenda() {
        if (courseId == 0) {
            return
        }
        // nothing is done until the lesson card has been loaded
        val lessonCard = lessonEpisodeCard ?: return
        val card = lessonCard.agendaCardByDays.flatMap {
            it.agendaCards
        }.find {
            it -> it.agendaCardItems.any {
                it.agendaId == courseId
            }
        }?.studentHomework
        // A matching group without homework, or no matching group at all, leads to the can't-enter
        // toast.
        if (card != null) {
            horkEvent.value = card.toEvent()
        } else {
            toast.value = ResourceUtils.getString(LessonHomeResources.StringRes.tutor_can_not_enter_homework).toEvent()
        }
        AppLinkRouter.clearPendingUri()
        courseId = 0
    }


    fun getLessonId() = lessonId
    fun getEpisodeAgendaCard() = episodeAgendaCard

    /**
     * Returns the first incoming episode card whose end time is still ahead, using the order of
     * agendaCards. For example, with cards ending at 100 and 200 and now at 150, it returns the
     * second one.
     */
    fun findCurrentEpisodeCard(): EpisodeAgendaCard? {
        val now = TimeUtils.currentTimeMillis()
        return agendaCards.find {
            it is EpisodeAgendaCard && it.endTime > now
        } as? EpisodeAgendaCard
    }

    fun isSystemicLesson(): Boolean {
        return lessonEpisodeCard?.category == LessonCategory.systemic
    }
    fun getReportUrl(): String? {
        return lessonEpisodeCard?.lessonUserReportState?.url
    }

    fun getTeam(): Team? {
        return lessonEpisodeCard?.team
    }

    /**
     * False while no card is loaded.
     */
    fun isSpecialActivityLesson(): Boolean {
        return lessonEpisodeCard?.specialActivityLesson ?: false
    }

    /**
     * Only a visible report can be hidden; any other case shows a toast.
     */
    fun updateHidden(visible: Boolean, index: Int) {
        if (visible) {
            launchHideEpisode(index)
        } else {
            toast.value = ResourceUtils.getString(LessonHomeResources.StringRes.tutor_can_not_hidden).toEvent()
        }
    }

    /**
     * Sends true for this index and emits the index on success. A failure shows the server
     * message.
     */
    private fun launchHideEpisode(index: Int) = launch {
        try {
            mRepo.updateLessonReportVisible(index, true)
            indexEvent.value = index.toEvent()
        } catch (e: TutorApiException) {
            customEvent.value = e.toApiError().errorMessage().toEvent()
        }
    }

    /**
     * Asks the server whether this index can move to another class.
     */
    fun transferLesson(index: Int) = launch {
        // 显示loading
        loadingEvent.value = true
        try {
            // A null adjustment ends the coroutine quietly; finally still clears the loading flag.
            val adjustment = mRepo.fetchLessonAdjustment(index) ?: return@launch
            if (adjustment.transferEnable) {
                lessonAdjustmentEvent.value = Pair(index, adjustment).toEvent()
            } else {
                // Uses the server's explanation when it is present and the default string when it
                // is null or empty.
                val msg =
                        if (adjustment.transferExplanation.isNullOrEmpty())
                            ResourceUtils.getString(LessonHomeResources.StringRes.tutor_can_not_transfer_class)
                        else adjustment.transferExplanation!!
                toast.value = msg.toEvent()
            }
        } catch (e: TutorApiException) {
            customEvent.value = e.toApiError().errorMessage().toEvent()
        } finally {
            // 去掉loading
            loadingEvent.value = false
        }
    }

    // ---- from LessonHomeViewModel.7.kt
    /**
     * 将通知标为已读并刷新顶部区域
     */
    fun readTeamNotice(noticeId: Int): Job = launch {
        loadingEvent.value = true
        try {
            // The notice is marked read and the header rebuilt before the request. A failure is
            // ignored, so the notice stays read locally.
            teamNotice?.read = true
            buildFeatureState()?.let { featureViewEvent.value = it }
            mRepo.dismissNotice(noticeId)
        } catch (e: TutorApiException) {
            // 请求失败时忽略
        } finally {
            loadingEvent.value = false
        }
    }

    /**
     * Does nothing when no notification was loaded.
     */
    fun showNotification() {
        notificationEntry?.let { notifyEvent.value = eventOf(it) }
    }

    /**
     * 处理预习卡片点击策略
     */
    fun handlePrestudy(prestudy: StudentPrestudy) {
        // NOT_STARTED shows a toast. The listed statuses fetch the prestudy entry keyed by
        // episodeId, and any other status does nothing.
        when (prestudy.preStudyStatus) {
            StudentPrestudy.Status.NOT_STARTED -> {
                toast.value = eventOf(ResourceUtils.getString(R.string.tutor_prestudy_not_start))
            }
            StudentPrestudy.Status.UNFINISHED,
            StudentPrestudy.Status.WAIT_MARK,
            StudentPrestudy.Status.UNREAD,
            StudentPrestudy.Status.READED,
            StudentPrestudy.Status.EXPIRED -> startExercise(ExerciseType.PRESTUDY, prestudy.episodeId)
            else -> return
        }
    }

    /**
     * 处理课程区域点击策略
     */
    fun handleEpisodeClick(episodeAgendaCard: EpisodeAgendaCard, card:LessonEpisodeCard?) {
        // Maps the card status to an action. Before start, the room must already be open; a live
        // episode enters directly; an ended or finished one opens its replay; an error shows a
        // toast.
        when (episodeAgendaCard.getStatus()) {
            EpisodeAgendaCard.Status.NOT_STARTED -> {
                if (!episodeAgendaCard.isEpisodeRoomOpened()) {
                    episodeNotEnterRequest()
                            .withAgendaId(episodeAgendaCard.agendaId)
                            .withReason("/enterLiveRoom/episodeRoomNotOpened")
                            .send()
                    toast.value = eventOf(ResourceUtils.getString(R.string.tutor_enter_classroom_time))
                } else {
                    // Passing specialActivityLesson as checkLimit means the rate-limit query runs
                    // only for special activity lessons.
                    card?.apply { selectEpisode(episodeAgendaCard,specialActivityLesson) }
                }
            }
            EpisodeAgendaCard.Status.STARTED -> { card?.apply { selectEpisode(episodeAgendaCard,specialActivityLesson) }
            }
            // EPISODE_END allows resume, which also reports the episode as read in openReplay;
            // FINISHED does not.
            EpisodeAgendaCard.Status.EPISODE_END -> openReplay(episodeAgendaCard, true)
            EpisodeAgendaCard.Status.FINISHED -> openReplay(episodeAgendaCard, false)
            EpisodeAgendaCard.Status.ERROR -> {
                toast.value = eventOf(ResourceUtils.getString(R.string.tutor_episode_failure_tip))
            }
            else -> return
        }
    }

    /**
     * Enters without the rate-limit check.
     */
    fun onEpisodeClick(episodeAgendaCard: EpisodeAgendaCard) {
        selectEpisode(episodeAgendaCard, false)
    }

    /**
     * Remembers the chosen card for getEpisodeAgendaCard, then either checks the limit or goes
     * straight to the room-key step.
     */
    private fun selectEpisode(episodeAgendaCard: EpisodeAgendaCard, checkLimit: Boolean) {
        this.episodeAgendaCard = episodeAgendaCard
        if (checkLimit) {
            checkEpisodeLimit(episodeAgendaCard)
        } else {
            runEpisodeAction(episodeAgendaCard)
        }
    }

    /**
     * A limited result logs and sends rateEvent. A result that is not limited, or null, enters the
     * episode.
     */
    private fun checkEpisodeLimit(card: EpisodeAgendaCard): Job = launch {
        loadingEvent.value = true
        try {
            // The inner try lets a failed limit query still enter the room; the outer finally
            // clears loading in every case.
            try {
                val limit = mRepo.fetchEpisodeLimit(lessonId, card.agendaId)
                if (limit != null && limit.limited) {
                    episodeNotEnterRequest()
                            .withAgendaId(card.agendaId)
                            .withReason("/enterLiveRoom/rateLimited")
                            .send()

                    rateEvent.value = eventOf(Triple(limit.rateLimitedTip,
                            limit.rateLimitedButtonText,
                            limit.thirdPartyPushRoomUrl))
                } else {
                    runEpisodeAction(card)
                }
            } catch (e: TutorApiException) {
                // 限流查询失败时直接进入
                runEpisodeAction(card)
            }
        } finally {
            loadingEvent.value = false
        }
    }

    /**
     * Serializes only the episode cards among agendaCards, each turned into a live episode with
     * this lessonId and team.
     */
    fun buildLiveEpisodesJson(): String = GsonHelper.toJson(agendaCards.mapNotNull { (it as? EpisodeAgendaCard)?.toLiveEpisode(lessonId, getTeam()) })

    private fun openReplay(card: EpisodeAgendaCard, resumeAllow: Boolean) {
        when {
            // Forbidden replays and replays without data each log the reason, show a toast and
            // return before the read report.
            card.replayForbidden -> {
                episodeNotEnterRequest()
                        .withAgendaId(card.agendaId)
                        .withReason("/enterReplay/replayForbidden")
                        .send()
                toast.value = eventOf(ResourceUtils.getString(R.string.tutor_replay_forbidden))
                return
            }
            null == card.replayInfo -> {
                episodeNotEnterRequest()
                        .withAgendaId(card.agendaId)
                        .withReason("/enterReplay/replayInfoIsNull")
                        .send()
                toast.value = eventOf(ResourceUtils.getString(R.string.tutor_replay_data_not_ready))
                return
            }
            else -> {
                // The first value decides visibility. The second replaces slimReplay only when the
                // replay is visible.
                val cacheInfo = mRepo.getVisibilityFlags(card.agendaId)
                val visible: Boolean = cacheInfo.first
                if (visible) card.slimReplay = cacheInfo.second
                episodeTeacherModeLiveEvent.value = eventOf(card.toEpisode(lessonId, getTeam()) to visible)
            }
        }
        // The early returns above skip this, so the episode is reported as read only when a replay event was
        // actually emitted and resumeAllow is true. That happens for EPISODE_END, not FINISHED.
        if (resumeAllow) mRepo.reportReadEpisode(this, card.agendaId)
    }

    /**
     * 处理 Jam 卡片点击策略
     */
    fun handleJamClick(jamAgendaCard: JamAgendaCard) {
        // The waiting text depends on the jam mode of the card.
        val tips = JamEnterTips.fromType(jamAgendaCard.getJamMode())
        when (jamAgendaCard.getStatus()) {
            JamAgendaCard.Status.NOT_STARTED -> {
                if (!jamAgendaCard.isJamOpened()) {
                    DebugRequest("/lessonHomeDebug/jam/notEnter")
                            .withAgendaId(jamAgendaCard.agendaId)
                            .withReason("/enterJam/jamNotOpened")
                            .send()

                    toast.value = eventOf(tips.waiting)
                } else {
                    // Once the jam is open, it behaves like a started one and opens the detail
                    // entry.
                    startJoinEvent.value = eventOf(Pair(0, jamAgendaCard.detailEntry))
                }
            }
            JamAgendaCard.Status.STARTED,
            JamAgendaCard.Status.NOT_ATTEND,
            JamAgendaCard.Status.SUBMIT -> {
                startJoinEvent.value = eventOf(Pair(0, jamAgendaCard.detailEntry))
            }
            JamAgendaCard.Status.GRADED -> {
                startJoinEvent.value = eventOf(Pair(0, jamAgendaCard.reportEntry))
                // A graded jam opens its report and also clears the card's notification, without
                // waiting for that request.
                requestJamReport(jamAgendaCard.agendaId)
            }
            JamAgendaCard.Status.READED -> {
                startJoinEvent.value = eventOf(Pair(0, jamAgendaCard.reportEntry))
            }
            else -> return
        }
    }

    /**
     * A failed clear is ignored; the report was already opened.
     */
    private fun requestJamReport(agendaId: Int): Job = launch {
        try {
            mRepo.clearNotification(agendaId)
        } catch (e: TutorApiException) {
            // 请求失败时忽略
        }
    }

    /**
     * Looks up the group by ordinal, logs the click, then acts on the report status. second and
     * third are passed on as the lessonId and teamId of the report request.
     */
    fun handleReportClick(ordinal: Int, second: Int, third: Int) {
        val agendaCard = findAgendaCardByOrdinal(ordinal)
        val entry = agendaCard?.episodeReportEntry
        trackReportClick(entry, ordinal)
        when (entry) {
            // No report entry: only the debug log above is sent.
            null -> {
            }
            else -> {
                when (entry.getStatus()) {
                    EpisodeReportEntry.Status.NOT_REPORT -> {
                        toast.value = eventOf(ResourceUtils.getString(R.string.tutor_episode_report_not_exist))
                    }
                    EpisodeReportEntry.Status.NOT_ATTEND -> {
                        toast.value = eventOf(ResourceUtils.getString(R.string.tutor_episode_report_not_attend))
                    }
                    EpisodeReportEntry.Status.WAIT_CREATE -> {
                        toast.value = eventOf(ResourceUtils.getString(R.string.tutor_episode_report_wait_create))
                    }
                    EpisodeReportEntry.Status.UNREAD,
                    EpisodeReportEntry.Status.READED -> {
                        openEpisodeReport(entry, second, third)
                    }
                    else -> return
                }
            }
        }
    }

    /**
     * Logs the ordinal when no entry exists, and the episode id and status otherwise.
     */
    private fun trackReportClick(entry: EpisodeReportEntry?, ordinal: Int) {
        val request = debugRequest("/report/click")
        if (entry == null) {
            request.addParam("cardOrdinal", ordinal.toString())
                    .withReason("episodeReportEntryIsNull")
                    .send()
        } else {
            request.withEpisodeId(entry.episodeId)
                    .withStatus(entry.getStatus().name)
                    .send()
        }
    }

    // ---- from LessonHomeViewModel.8.kt
    private fun openEpisodeReport(entry: EpisodeReportEntry, lessonId: Int, teamId: Int) {
        // Native reports are fetched and shown in-app. Other reports open their H5 URL, and
        // nothing happens when that URL is null.
        if (entry.nativeReportEnabled) {
            loadEpisodeReport(entry.episodeId, lessonId, teamId)
        } else {
            entry.h5ReportUrl?.let {
                startButtonEvent.value = eventOf(
                    Pair(
                        it, ResourceUtils.getString(LessonHomeResources.StringRes.tutor_episode_report_h5)
                    )
                )
            }
        }
    }

    /**
     * Keeps the order of the items and skips anything that is not an episode card. For example,
     * items [episode 4, jam 9, episode 6] give [4, 6].
     */
    fun collectEpisodeAgendaIds(agendaCard: LessonAgendaCard): List<Int> {
        val agendaIds = mutableListOf<Int>()
        for (cardItem in agendaCard.agendaCardItems) {
            when (cardItem) {
                is EpisodeAgendaCard -> agendaIds.add(cardItem.agendaId)
            }
        }

        return agendaIds
    }

    /**
     * Returns the first group with that ordinal across all days, or null when no card is loaded or
     * none matches.
     */
    fun findAgendaCardByOrdinal(ordinal: Int): LessonAgendaCard? {
        lessonEpisodeCard?.agendaCardByDays?.let { byDays ->
            return byDays.flatMap { it.agendaCards }.firstOrNull { it.ordinal == ordinal }
        }
        return null
    }

    /**
     * loadingEvent is true while the report request runs and is always reset in finally,
     * on success or failure alike.
     */
    private fun loadEpisodeReport(episodeId: Int, lessonId: Int, teamId: Int): Job {
        return launch {
            loadingEvent.value = true
            try {
                val report = mRepo.fetchEpisodeReportData(episodeId, lessonId, teamId)
                // A null report sends no event, and the loading flag is still cleared.
                report?.let { reportEvent.value = eventOf(Pair<EpisodeReportData, Episode?>(it, null)) }
            } catch (e: TutorApiException) {
                toast.value = eventOf(ResourceUtils.getString(LessonHomeResources.StringRes.tutor_get_episode_report_error))
            } finally {
                loadingEvent.value = false
            }
        }
    }

    /**
     * Not-started practice shows a toast. Unfinished or expired practice opens it with false, and
     * finished practice opens it with true; other statuses do nothing.
     */
    fun onAnimationPracticeStatus(animationPractice: StudentAnimationPractice) {
        when (animationPractice.animationStatus) {
            StudentAnimationPractice.Status.NOT_STARTED -> {
                toast.value =
                    eventOf(ResourceUtils.getString(LessonHomeResources.StringRes.tutor_task_will_start_after_class))
            }

            StudentAnimationPractice.Status.UNFINISHED, StudentAnimationPractice.Status.EXPIRED -> {
                indexFlagEvent.value = eventOf(Pair(animationPractice.episodeId, false))
            }

            StudentAnimationPractice.Status.FINISHED -> {
                indexFlagEvent.value = eventOf(Pair(animationPractice.episodeId, true))
            }

            else -> {}
        }
    }

    /**
     * Every listed working status fetches the homework entry for the episode. Not started and not
     * scheduled show different toasts.
     */
    fun onHomeworkStatus(homework: StudentHomework) {
        when (homework.homeWorkStatus) {
            StudentHomework.Status.NOT_STARTED -> {
                toast.value =
                    eventOf(ResourceUtils.getString(LessonHomeResources.StringRes.tutor_homework_not_start))
            }

            StudentHomework.Status.UNFINISHED,
            StudentHomework.Status.WAIT_MARK,  // 待批改
            StudentHomework.Status.EXPIRED,  // 已截止
            StudentHomework.Status.UNREAD,  // 未阅读
            StudentHomework.Status.READED,  // 已批改未处理, 已读
            StudentHomework.Status.WAIT_CORRECTION -> {  // 待订正
                startExercise(ExerciseType.HOMEWORK, homework.episodeId)
            }

            StudentHomework.Status.NOT_SCHEDULED -> toast.value =
                eventOf(ResourceUtils.getString(LessonHomeResources.StringRes.tutor_homework_not_scheduled))

            else -> {}
        }
    }

    /**
     * The click log is built once with the status attached, then sent from whichever branch runs.
     * The other branch adds the detail status or the error first.
     */
    fun onLittleTeacherStatus(
        littleTeacherStatus: LittleTeacher.Status,
        littleTeacherId: Long,
        episodeId: Int
    ) {
        val littleTeacherClickRequest = debugRequest("/littleTeacher/click")
            .withStatus(littleTeacherStatus.name)

        when (littleTeacherStatus) {
            LittleTeacher.Status.NOT_STARTED -> {
                // A not-started task publishes the NOT_OPENED code at once, without a server
                // request.
                indexPairEvent.value =
                    eventOf(Pair(episodeId, LittleTeacherDetail.Status.NOT_OPENED.statusCode))
                toast.value =
                    eventOf(ResourceUtils.getString(LessonHomeResources.StringRes.tutor_task_will_start_after_class))
                littleTeacherClickRequest.send()
            }

            LittleTeacher.Status.ERROR -> {
                littleTeacherClickRequest.send()
            }

            else -> {
                // Any other status needs the server-side detail before the UI can act;
                // loadingEvent is set true for the request and reset in finally, so a
                // failure never leaves it stuck on.
                launch {
                    loadingEvent.value = true
                    try {
                        // Team id 0 is used when no card or team is loaded.
                        val teamId = getTeam()?.id ?: 0
                        val littleTeacherDetail = mRepo.fetchLittleTeacherDetail(
                            lessonId,
                            teamId,
                            episodeId,
                            littleTeacherId
                        ) ?: return@launch
                        indexPairEvent.value =
                            eventOf(Pair(episodeId, littleTeacherDetail.getStatus().statusCode))
                        handleLittleTeacherDetail(
                            littleTeacherDetail,
                            episodeId,
                            teamId,
                            littleTeacherId
                        )
                        littleTeacherClickRequest.addParam(
                            "detailStatus",
                            littleTeacherDetail.getStatus().name
                        )
                            .send()
                    } catch (e: TutorApiException) {
                        // Only TutorApiException is caught here; any other exception escapes the
                        // coroutine, although finally still resets loadingEvent.
                        littleTeacherClickRequest.addError(e).send()
                        customEvent.value = eventOf(e.toApiError().errorMessage())
                    } finally {
                        loadingEvent.value = false
                    }
                }
            }
        }
    }

    // ---- from LessonHomeViewModel.9.kt
    /**
     * Suspends because the finished-state branch awaits the mRepo; callers must invoke it
     * from a coroutine.
     */
    private suspend fun handleLittleTeacherDetail(detail: LittleTeacherDetail, index: Int, teamId: Int, littleTeacherId: Long) {
        when (detail.getStatus()) {
            LittleTeacherDetail.Status.NOT_OPENED -> {
                toast.value = ResourceUtils.getString(R.string.tutor_task_will_start_after_class).toEvent()
            }
            LittleTeacherDetail.Status.NOT_FINISHED -> {
                // Missing episode, exercise or question parts become 0, and a missing episode name
                // becomes an empty string.
                val episodeId = detail.episode?.id ?: 0
                val exerciseId = detail.exercise?.id ?: 0L
                val questionId = detail.questionEntity?.questionId ?: 0L
                littleTeacherInfo = LittleTeacherArgument(teamId = teamId, lessonId = lessonId, episodeId = episodeId,
                        exerciseId = exerciseId, questionId = questionId,
                        lessonDescription = detail.lessonDescription, episodeName = detail.episode?.name ?: "",
                        instructionVideoId = detail.instructionVideoId)

                // The screen reads the argument built above through getLittleTeacherArgument.
                completeEvent.value = Unit.toEvent()
            }
            LittleTeacherDetail.Status.FINISHED,
            LittleTeacherDetail.Status.GRADED,
            LittleTeacherDetail.Status.EXPIRED -> {
                // This call has no catch of its own. A TutorApiException reaches the catch in
                // onLittleTeacherStatus, which shows the error message.
                val exerciseEntry = ExerciseEntryRepository().getLittleTeacherExerciseEntry(lessonId, teamId,
                        index, littleTeacherId)
                // The entry is keyed by the episode index passed in.
                startJoinEvent.value = (index to exerciseEntry.protoEntry).toEvent()
            }
            // Statuses not listed above leave the screen as it is.
            else -> {}
        }
    }

    /**
     * Fetches the entry for one exercise type and publishes its proto text keyed by index, which
     * callers fill with an episodeId. exerciseId defaults to -1 and is sent only for extension
     * practice and notes.
     */
    private fun startExercise(exerciseType: ExerciseType, index: Int, exerciseId: Long = -1): Job {
        return launch {
            loadingEvent.value = true
            try {
                val teamId = getTeam()?.id ?: 0
                val entryResponse = when (exerciseType) {
                    ExerciseType.HOMEWORK -> {
                        mRepo.fetchHomeworkEntry(lessonId, teamId, index)
                    }
                    ExerciseType.ROLE_PLAY -> {
                        mRepo.fetchRolePlayEntry(lessonId, teamId, index)
                    }
                    ExerciseType.PRESTUDY -> {
                        mRepo.fetchPrestudyEntry(lessonId, teamId, index)
                    }
                    ExerciseType.EXTENSION_PRACTICE -> {
                        mRepo.fetchExtensionPracticeEntry(lessonId, teamId, index, exerciseId)
                    }
                    ExerciseType.NOTE -> {
                        mRepo.fetchNoteEntry(lessonId, teamId, index, exerciseId)
                    }
                } ?: return@launch
                exerciseEntryEvent.value = (index to entryResponse.protoEntry).toEvent()
            } catch (e: TutorApiException) {
                customEvent.value = e.toApiError().errorMessage().toEvent()
            } finally {
                loadingEvent.value = false
            }
        }
    }

    /**
     * Fetches a stage exam entry by its key and publishes it on the same exercise stream, keyed by
     * the episodeId argument.
     */
    private fun startTextExercise(episodeId: Int, key: String): Job {
        return launch {
            loadingEvent.value = true
            try {
                val teamId = getTeam()?.id ?: 0
                val entryResponse = mRepo.fetchStageExamEntry(lessonId, teamId, episodeId, key) ?: return@launch
                exerciseEntryEvent.value = (episodeId to entryResponse.protoEntry).toEvent()
            } catch (e: TutorApiException) {
                customEvent.value = e.toApiError().errorMessage().toEvent()
            } finally {
                loadingEvent.value = false
            }
        }
    }

    /**
     * Not started shows a toast, the listed statuses open the role play for its episode, and other
     * statuses do nothing.
     */
    fun handleStudentRolePlay(rolePlay: StudentRolePlay) {
        when (rolePlay.rolePlayStatus) {
            StudentRolePlay.Status.NOT_STARTED -> {
                toast.value = ResourceUtils.getString(R.string.tutor_role_play_not_start).toEvent()
            }
            StudentRolePlay.Status.UNFINISHED,
            StudentRolePlay.Status.EXPIRED,
            StudentRolePlay.Status.FINISHED -> {
                startExercise(ExerciseType.ROLE_PLAY, rolePlay.episodeId)
            }
            // Statuses not listed above leave the screen as it is.
            else -> {}
        }

    }

    fun handleStudentNote(note: StudentNote) {
        when (note.studentNoteStatus) {
            StudentNote.Status.UNOPENNED -> {
                toast.value = ResourceUtils.getString(R.string.tutor_task_will_start_after_class).toEvent()
            }
            StudentNote.Status.UNFINISHED,
            StudentNote.Status.UNRECOGNITION,
            StudentNote.Status.EXPIRED,
            StudentNote.Status.UNREAD,
            StudentNote.Status.READ -> {
                // The note id travels as exerciseId.
                startExercise(ExerciseType.NOTE, note.episodeId, note.noteId)
            }
            // Statuses not listed above leave the screen as it is.
            else -> {}
        }
    }

    // ---- from LessonHomeViewModel.10.kt
    fun onExtensionPracticeClicked(extensionPractice: StudentExtensionPractice) {
        // Working statuses open the practice using its own id. Not started shows the
        // server-supplied tip on messageEvent.
        when (extensionPractice.extensionPracticeStatus) {
            StudentExtensionPractice.Status.UNFINISHED,
            StudentExtensionPractice.Status.WAIT_MARK,
            StudentExtensionPractice.Status.EXPIRED,
            StudentExtensionPractice.Status.UNREAD,
            StudentExtensionPractice.Status.READED -> startExercise(
                ExerciseType.EXTENSION_PRACTICE, extensionPractice.episodeId, extensionPractice.extensionPracticeId
            )

            StudentExtensionPractice.Status.NOT_STARTED -> messageEvent.setValue(LiveDataUtils.toEvent(extensionPractice.notOpenTip))
            else -> {}
        }
    }

    /**
     * Unopened reviews show a toast. Open reviews need a network connection, then fetch the detail
     * and build the argument the review screen opens with.
     */
    fun onKnowledgeReviewClicked(knowledgeReview: KnowledgeReview) {
        when (knowledgeReview.knowledgeReviewStatus) {
            KnowledgeReview.Status.UNOPENNED -> {
                toast.setValue(LiveDataUtils.toEvent(
                    ResourceUtils.getString3(R.string.tutor_task_not_started)))
            }
            KnowledgeReview.Status.UNFINISHED,
            KnowledgeReview.Status.FINISHED,
            KnowledgeReview.Status.EXPIRED -> {
                // Checked before launching so an offline tap only shows a toast and never toggles
                // the progress flag or calls the mRepo.
                if (!NetworkHelper2.isConnected()) {
                    toast.setValue(LiveDataUtils.toEvent(ResourceUtils.getString3(R.string.tutor_api_net_error)))
                    return
                }
                launch {
                    loadingEvent.setValue(true)
                    try {
                        val team = this@LessonHomeViewModel.getTeam()
                        val teamId: Int = team?.id ?: 0
                        val detail = mRepo.fetchKnowledgeReviewDetail(
                            lessonId, teamId, knowledgeReview.stageReviewId, knowledgeReview.knowledgeReviewId) ?: return@launch
                        // A blank video id becomes 0. For example, "4821" becomes 4821L.
                        val videoId: Long = if (detail.transcodedVideoId.isBlank()) {
                            0
                        } else {
                            detail.transcodedVideoId.toLong()
                        }
                        // The team id is read again here instead of reusing teamId; both fall back
                        // to 0.
                        reviewEvent.setValue(LiveDataUtils.toEvent(KnowledgeReviewArgument(
                            knowledgeReview.isCompleted, this@LessonHomeViewModel.getTeam()?.id ?: 0, lessonId,
                            knowledgeReview.stageReviewId.toLong(), knowledgeReview.knowledgeReviewId.toLong(), videoId
                        )))
                    } catch (apiException: TutorApiException) {
                        errorEvent.setValue(LiveDataUtils.toEvent(apiException.toApiError().toNetApiException()))
                    } finally {
                        loadingEvent.setValue(false)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Open stage exams fetch their entry by stageExamId, keyed by the card ordinal.
     */
    fun onStageExamClicked(ordinal: Int, stageExam: StageExam) {
        when (stageExam.stageExamStatus) {
            StageExam.Status.UNOPENNED -> {
                toast.setValue(LiveDataUtils.toEvent(
                    ResourceUtils.getString3(R.string.tutor_task_not_started)))
            }
            StageExam.Status.UNFINISHED,
            StageExam.Status.UNREAD,
            StageExam.Status.UNCOMMENT,
            StageExam.Status.READ,
            StageExam.Status.EXPIRED -> {
                startTextExercise(ordinal, stageExam.stageExamId)
            }
            else -> {}
        }
    }

    /**
     * A null or empty message falls back to the server-error toast. Otherwise the message opens as
     * an entry with index 0.
     */
    fun showResultMessage(message: String?) {
        if (message.isNullOrEmpty()) {
            // Just show a default message.
            toast.setValue(LiveDataUtils.toEvent(ResourceUtils.getString3(R.string.tutor_api_server_error)))
        } else {
            startJoinEvent.setValue(LiveDataUtils.toEvent(Pair(0, message)))
        }
    }

    // ========== Keynotes & Agenda ==========


    fun loadKeynotes(ordinal: Int) = launch {
        // Logs first, so a click with an unknown ordinal is still recorded. No matching card means
        // nothing else happens.
        val card = findAgendaCardByOrdinal(ordinal)
        logKeynoteClick(card, ordinal)
        card?.let {
            val keynoteNames = it.keynoteNames
            // No keynotes shows the empty toast.
            if (keynoteNames.isEmpty()) {
                toast.setValue(LiveDataUtils.toEvent(ResourceUtils.getString3(R.string.tutor_keynote_empty)))
                return@launch
            }
            // Filter episode-like agenda cards.
            val episodeCards = it.agendaCardItems.filter { card ->
                card.type.isEpisodeLike && card is EpisodeAgendaCard
            }.map { card ->
                card as EpisodeAgendaCard
            }
            // More than one keynote: publish the episode cards to choose from.
            if (keynoteNames.size > 1) {
                // Several keynotes: the screen lets the user choose among the episode cards.
                distributeEvent.setValue(LiveDataUtils.toEvent(Triple(episodeCards, keynoteNames, isTeacherMode)))
                return@launch
            }
            // Otherwise use the episode card of the only keynote.
            val episodeCardFound = episodeCards.find { card ->
                card.agendaId == keynoteNames.first().episodeId
            }
            // A single keynote must match an episode card by id, and that card must not be in
            // error. For example, keynote episodeId 12 needs an episode card with agendaId 12.
            if (episodeCardFound == null || episodeCardFound.getStatus() == EpisodeAgendaCard.Status.ERROR) {
                toast.setValue(LiveDataUtils.toEvent(ResourceUtils.getString3(R.string.tutor_keynote_empty)))
                return@launch
            }
            // Fetch the keynote pages of that episode.
            fetchEpisodeList(episodeCardFound)
        }
    }

    /**
     * Logs the ordinal when the card is missing, and the card's agendaId otherwise.
     */
    private fun logKeynoteClick(card: LessonAgendaCard?, ordinal: Int) {
        val request = debugRequest("/keynote/click")
        if (card == null) {
            request.addParam("ordinal", ordinal.toString())
                .withReason("lessonAgendaCardIsNull")
                .send()
            return
        }
        request.withAgendaId(card.agendaId)
            .send()
    }

    /**
     * Suspends inside the caller's coroutine. Null or empty pages show the server-error toast; API
     * failures go to errorEvent.
     */
    suspend fun fetchEpisodeList(episodeCard: EpisodeAgendaCard) {
        loadingEvent.setValue(true)
        try {
            val keynotes = mRepo.fetchKeynotePages(episodeCard.agendaId)
            if (keynotes.isNullOrEmpty()) {
                toast.setValue(LiveDataUtils.toEvent(ResourceUtils.getString3(R.string.tutor_api_server_error)))
                return
            }
            keynoteEventT.setValue(LiveDataUtils.toEvent(Triple(episodeCard.toEpisode(lessonId, getTeam()), keynotes, episodeFlag)))
        } catch (apiException: TutorApiException) {
            errorEvent.setValue(LiveDataUtils.toEvent(apiException.toApiError().toNetApiException()))
        } finally {
            loadingEvent.setValue(false)
        }
    }

    // ---- from LessonHomeViewModel.11.kt
    fun handleWeiXinInfo(wxInfo: TeacherWeiXinInfo) {
        // Not started and expired show toasts. Unfinished and finished open the mentor contact
        // with its id, but only when the loaded team has a mentor.
        when (wxInfo.status) {
            StudentAssessment.Status.NOT_STARTED -> toast.value =
                ResourceUtils.getString(LessonHomeResources.StringRes.tutor_lesson_pre_ready_wx_no_mentor).asEvent()
            StudentAssessment.Status.UNFINISHED,
            StudentAssessment.Status.FINISHED ->
                lessonEpisodeCard?.team?.mentor?.let {
                    mentorEvent.value = Pair(it, wxInfo.wechatId).asEvent()
                }
            StudentAssessment.Status.EXPIRED -> toast.value =
                ResourceUtils.getString(LessonHomeResources.StringRes.tutor_lesson_pre_ready_episode_expired).asEvent()
            // Statuses not listed above leave the screen as it is.
            else -> {}
        }
    }

    /**
     * Only a finished status with a non-null group publishes; unfinished and other statuses do
     * nothing.
     */
    fun handleQQGroupInfo(qqGroupInfo: QQGroupInfo) {
        when (qqGroupInfo.status) {
            StudentAssessment.Status.NOT_STARTED -> toast.value =
                ResourceUtils.getString(LessonHomeResources.StringRes.tutor_lesson_pre_ready_qq_no_mentor).asEvent()
            StudentAssessment.Status.FINISHED ->
                qqGroupInfo.qqGroup?.let { qqGroupEvent.value = it.asEvent() }
            StudentAssessment.Status.EXPIRED -> toast.value =
                ResourceUtils.getString(LessonHomeResources.StringRes.tutor_lesson_pre_ready_episode_expired).asEvent()
            else -> {
            }
        }
    }

    /**
     * Unfinished and finished both open the exercise URL of the assessment.
     */
    fun handleAssessment(assessment: StudentAssessment) {
        when (assessment.status) {
            StudentAssessment.Status.NOT_STARTED -> toast.value =
                ResourceUtils.getString(LessonHomeResources.StringRes.tutor_lesson_pre_ready_assignment_no_start).asEvent()
            StudentAssessment.Status.UNFINISHED, StudentAssessment.Status.FINISHED ->
                assignmentEvent.value = assessment.exerciseProtoEntryUrl.asEvent()
            StudentAssessment.Status.EXPIRED -> toast.value =
                ResourceUtils.getString(LessonHomeResources.StringRes.tutor_lesson_pre_ready_assignment_expired).asEvent()
            else -> {
            }
        }
    }

    /**
     * Rebuilds the pre-ready row for this episode and sends it as a replacement; nothing happens
     * when no card or pre-ready data is loaded.
     */
    fun updatePreReadyCard(episodeId: Int) {
        lessonEpisodeCard?.lessonPreReady?.let {
            val card = episodeHandler.buildPreReadyCard(it, episodeId)
            replacementEvent.value = Pair(episodeId, card).asEvent()
        }
    }

    /**
     * Asks the card factory for the rebuilt view of one card. Nothing is sent when no card is
     * loaded or the factory returns null.
     */
    fun loadAgendaCardView(changeType: Int, cardId: Int): Job = launch {
        lessonEpisodeCard?.agendaCardByDays?.let {
            episodeHandler.findAgendaCardView(it, changeType, cardId, lessonId, isTeacherMode)
                ?.let { result ->
                    replacementEvent.value = (cardId to result).asEvent()
                }
        }
    }

    /**
     * Starts the exit flow after leaving a finished episode and maps each listener callback to its
     * event or to the loading flag.
     */
    fun openEpisodeReport(lastFinishedEpisode: EpisodeAgendaCard, exitType: Int) {
        // 同一个 agenda 只处理一次
        if (currentCardIndex == lastFinishedEpisode.agendaId) {
            // For example, two calls for agendaId 55 in a row run the flow once. Calling with 0
            // before any other id also returns at once, because the field starts at 0.
            return
        }
        currentCardIndex = lastFinishedEpisode.agendaId
        val teamId = lessonEpisodeCard?.team?.id ?: 0
        val episode = lastFinishedEpisode.toEpisode(lessonId, getTeam())
        EpisodeExitHelper.launchExitFlow(
            episode, lessonId, teamId, exitType,
            this, object : StatusListener {
                override fun onQualified(episode: Episode, qualification: CommentQualification) {
                    commentQualificationEvent.value = Pair(episode, qualification).asEvent()
                }

                // Builds the episode from the card again for the summary dialog.
                override fun onResult(honor: String, score: Int, qualification: Boolean) {
                    summaryEvent.value = InRoomSummaryDialogParams(
                        honor,
                        score,
                        lastFinishedEpisode.toEpisode(lessonId, getTeam()),
                        qualification
                    ).asEvent()
                }

                override fun onReportUrlReady(reportUrl: String) {
                    textEvent.value = reportUrl.asEvent()
                }

                override fun onExitStarted() {
                    loadingEvent.value = true
                }

                override fun onFinished() {
                    loadingEvent.value = false
                }
            })
    }

    /**
     * Same exit flow but only the comment check. Report URL and result callbacks are ignored.
     */
    fun openEpisodeFeedback(lastFinishedEpisode: EpisodeAgendaCard) {
        EpisodeExitHelper.exitWithCommentCheck(
            lastFinishedEpisode.toEpisode(lessonId, getTeam()), this,
            object : StatusListener {
                override fun onQualified(episode: Episode, qualification: CommentQualification) {
                    commentQualificationEvent.value = Pair(episode, qualification).asEvent()
                }

                override fun onExitStarted() {
                    loadingEvent.value = true
                }

                override fun onFinished() {
                    loadingEvent.value = false
                }

                override fun onReportUrlReady(reportUrl: String) {
                }

                override fun onResult(honor: String, score: Int, qualification: Boolean) {
                }
            })
    }

    /**
     * Walks agendaCards from the end and stops at the first episode that already ended. For
     * example, with end times 100, 200 and 300 and now at 250, it returns the card ending at 200.
     */
    fun findLastPastEpisode(): EpisodeAgendaCard? {
        val now = TimeUtils.currentTimeMillis()
        var lastFinishedEpisode: EpisodeAgendaCard? = null
        val iterator = agendaCards.listIterator(agendaCards.size)
        while (iterator.hasPrevious()) {
            val item = iterator.previous()
            if (item is EpisodeAgendaCard && item.endTime < now) {
                lastFinishedEpisode = item
                break
            }
        }
        return lastFinishedEpisode
    }

    /**
     * Ids collect here until launchSubmitAndClearKeynotes sends and clears them.
     */
    fun addEpisodeIds(episodeIds: List<Int>) {
        this.episodeIds.addAll(episodeIds)
    }

    fun ensureAgendaShown() {
        // Clears the cache only while the mRepo is not ready; a ready mRepo keeps its
        // data.
        if (!mRepo.isReady) {
            mRepo.clearCache()
        }
    }

    /**
     * Reports the repository's ready flag, the same flag ensureAgendaShown checks.
     */
    fun isAgendaShown(): Boolean {
        return mRepo.isReady
    }

    /**
     * True when the gap between the end of the last card and the start of the current one fits
     * inside the current card's open window. For example, end 1,000,000, start 1,600,000 and
     * openMsBeforeStart 900,000 give 600,000 ≤ 900,000, which is true. A null current card gives
     * false.
     */
    fun isWithinOpenWindow(lastFinishedEpisode: EpisodeAgendaCard, current: EpisodeAgendaCard?): Boolean {
        return current != null && current.startTime - lastFinishedEpisode.endTime <= current.openMsBeforeStart
    }

    /**
     * Gets room keys before the card event is sent, so the screen receives a card that carries its
     * key.
     */
    private fun runEpisodeAction(agendaCard: EpisodeAgendaCard) {
        fetchRoomKeys(agendaCard) {
            cardNameEvent.value = Pair(agendaCard, appLinkAction).asEvent()
        }
    }

    // ---- from LessonHomeViewModel.12.kt
    private fun fetchRoomKeys(card: EpisodeAgendaCard, onComplete: () -> Unit) { // 预换取 roomKey
        // Runs on the IO dispatcher, so LiveData is posted and onComplete is switched to Main.
        launch(Dispatchers.IO) {
            loadingEvent.postValue(true)

            val episodeIds = collectMissingRoomKeyIds(card) // 收集未获取的 roomKey

            // Every needed key is already present: clear loading and continue without a request.
            // The return skips the finally below.
            if (episodeIds.isEmpty()) {
                loadingEvent.postValue(false)
                withContext(Dispatchers.Main) { onComplete() }
                return@launch
            }

            try {
                val keys = mRepo.fetchRoomKeysByEpisodeIds(lessonId, episodeIds) // 拿 roomKey

                // Stores each returned key on the incoming card with that id. A null list updates
                // nothing, but onComplete still runs.
                keys?.forEach { roomKeyData -> // 更新 courseCard 上的 roomKey 信息
                    val courseCard = agendaCards.firstOrNull { el ->
                        el.agendaId == roomKeyData.episodeId
                    }

                    if (courseCard is EpisodeAgendaCard) {
                        courseCard.setRoomKey(roomKeyData.toRoomKey())
                    }
                }

                withContext(Dispatchers.Main) { onComplete() }
            } catch (e: TutorApiException) { // 预换 roomKey 请求失败
                episodeNotEnterRequest()
                    .withAgendaId(card.agendaId)
                    .withReason("/enterLiveRoom/updateRoomKeyError")
                    .addError(e).send()

                toast.postValue(ResourceUtils.getString(
                    R.string.tutor_can_not_enter_classroom_and_try_later
                ).toEvent())
            } finally {
                loadingEvent.postValue(false)
            }
        }
    }

    /**
     * Collects the episode ids still missing a room key, starting with the given card and
     * following a chain of cards whose gaps fit isWithinOpenWindow. The loop scans agendaCards
     * from the first entry and stops at the first gap too large. For example, if card A has no
     * key, card B starts inside A's open window with no key, and card C starts hours after B, the
     * result is [A, B].
     */
    fun collectMissingRoomKeyIds(episodeAgendaCard: EpisodeAgendaCard): List<Int> { // 收集未获取的 roomKey
        var begin = episodeAgendaCard
        val episodeIds = arrayListOf<Int>()
        if (begin.getRoomKey() == null) episodeIds += begin.agendaId

        for (next in agendaCards) {
            // 跳过非 episode 卡片和当前卡片
            if (next !is EpisodeAgendaCard || next.agendaId == begin.agendaId) continue

            if (!isWithinOpenWindow(begin, next)) break

            if (next.getRoomKey() == null) episodeIds += next.agendaId

            begin = next
        }

        return episodeIds
    }

    override fun getToken() = ""
}
