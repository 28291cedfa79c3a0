package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.infra.widget.business.QQHelper
import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.model.common.episode.agenda.JamEnterTips
import com.bramenia.tutor.module.episode.base.model.CommentQualification
import com.bramenia.tutor.module.lesson.base.model.AgendaCard
import com.bramenia.tutor.module.lesson.base.model.EpisodeAgendaCard
import com.bramenia.tutor.module.lesson.base.model.EpisodeReportEntry
import com.bramenia.tutor.module.lesson.base.model.JamAgendaCard
import com.bramenia.tutor.module.lesson.base.model.KeynoteName
import com.bramenia.tutor.module.lesson.base.model.LessonEpisodeCard
import com.bramenia.tutor.module.lesson.base.model.StudentPrestudy
import com.bramenia.tutor.module.lessonhome.helper.DebugRequest
import com.bramenia.tutor.module.lessonhome.helper.debugRequest
import com.bramenia.tutor.module.lessonhome.helper.episodeNotEnterRequest
import com.bramenia.tutor.module.lessonhome.helper.withAgendaId
import com.bramenia.tutor.module.lessonhome.helper.withEpisodeId
import com.bramenia.tutor.module.lessonhome.helper.withReason
import com.bramenia.tutor.module.lessonhome.helper.withStatus
import com.bramenia.tutor.module.lessonhome.view.LessonHomeFeatureView
import com.bramenia.tutor.viewmodel.BaseViewModel
import com.bramenia.tutor.viewmodel.Event
import com.bramenia.tutor.viewmodel.Resource
import com.bramenia.tutor.viewmodel.eventOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LessonHomeViewModel : BaseViewModel(), AuthProvider {

    private var lessonId: Int = 0

    private lateinit var repository: LessonHomeDataSource

    ///////////////////////
    //// 页面状态的 LiveData ////
    ///////////////////////
    private lateinit var mutableState: MutableLiveData<Resource>

    private lateinit var state: LiveData<Resource>

    private lateinit var loading: LiveData<Boolean>

    ///////////////////////////////////
    //// 顶部 banner 区域的 LiveData ////
    ///////////////////////////////////
    private lateinit var featureViewData: MutableLiveData<LessonHomeFeatureView.LessonHomeFeatureViewObject>

    // 课程环节列表
    private lateinit var cardsData: MutableLiveData<LessonHomeListParams>

    private lateinit var cardsLiveData: LiveData<LessonHomeListParams>

    ///////////////
    //// Toast ////
    ///////////////
    private lateinit var mutableToast: MutableLiveData<Event<String>>
    private lateinit var toastMessage: LiveData<Event<String>>

    ///////////////////////////////////
    //// 提示横幅 Notification 弹出 ////
    ///////////////////////////////////
    private lateinit var mutableNotification: MutableLiveData<Event<NotificationEntry>>

    private lateinit var notification: LiveData<Event<NotificationEntry>>

    private lateinit var indexLiveData: MutableLiveData<Event<Int>>

    //////////////////////
    //// 页面间跳转入口 ////
    //////////////////////
    private lateinit var agendaCardData: MutableLiveData<Event<Pair<Int, String>>>

    //////////////////////
    //// 课后内容入口 ////
    //////////////////////
    private lateinit var episodeEvent: MutableLiveData<Event<Pair<Episode, Boolean>>>

    private lateinit var commentQualification: LiveData<Event<Pair<Episode, CommentQualification>>>

    ///////////////////////
    //// 待启动的action ////
    ///////////////////////
    private var notificationEntry: NotificationEntry? = null

    ///////////////////////
    //// 当前流程中的课次 ////
    ///////////////////////
    private var episodeAgendaCard: EpisodeAgendaCard? = null

    private lateinit var agendaCards: List<AgendaCard>

    private lateinit var messageEvent2: MutableLiveData<Event<String>>

    private lateinit var rateLimitEvent: MutableLiveData<Event<Triple<String, String, String>>>

    ////////////////////////////////
    //// 课程中的课次聚合列表的LiveData ////
    ////////////////////////////////
    private lateinit var mutableAgendaCards: MutableLiveData<Event<Triple<List<EpisodeAgendaCard>, List<KeynoteName>, Boolean>>>

    ///////////////////
    //// 申请加入QQ群 ////
    ///////////////////
    private lateinit var qqGroupData: MutableLiveData<Event<QQHelper.QQGroup>>

    /**
     * 将通知标为已读并刷新顶部区域
     */
    fun readTeamNotice(noticeId: Int): Job = launch {
        // The notice is marked read locally and the banner is re-emitted before the request is
        // sent, so the UI updates even if the request then fails. The local flag is not rolled
        // back on failure.
        mutableLoading.value = true
        try {
            teamNotice?.isRead = true
            featureViewObject?.let { featureViewData.value = it }
            repository.markTeamNoticeRead(noticeId)
        } catch (e: TutorApiException) {
            // 请求失败时忽略
        } finally {
            mutableLoading.value = false
        }
    }

    /**
     * Emits the pending notification, if one is stored, as a one-shot event. The stored entry is
     * kept, so it can be shown again.
     */
    fun showNotification() {
        notificationEntry?.let { mutableNotification.value = eventOf(it) }
    }

    /**
     * 处理预习卡片点击策略
     */
    fun handlePrestudy(prestudy: StudentPrestudy) {
        // NOT_STARTED only shows a toast. Every other listed status opens the prestudy exercise,
        // even EXPIRED.
        when (prestudy.preStudyStatus) {
            StudentPrestudy.Status.NOT_STARTED -> {
                mutableToast.value = eventOf(ResourceUtils.getString(R.string.tutor_prestudy_not_start))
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
        // Statuses not listed are ignored. NOT_STARTED only lets the user enter once the room is
        // open, and otherwise reports the reason and shows a toast.
        when (episodeAgendaCard.status) {
            EpisodeAgendaCard.Status.NOT_STARTED -> {
                if (!episodeAgendaCard.isEpisodeRoomOpened) {
                    episodeNotEnterRequest()
                            .withAgendaId(episodeAgendaCard.agendaId)
                            .withReason("/enterLiveRoom/episodeRoomNotOpened")
                            .send()
                    mutableToast.value = eventOf(ResourceUtils.getString(R.string.tutor_enter_classroom_time))
                } else {
                    // With a null card nothing happens, since there is nothing to supply
                    // specialActivityLesson from. That value decides whether the limit is checked.
                    card?.apply { selectEpisode(episodeAgendaCard,specialActivityLesson) }
                }
            }
            EpisodeAgendaCard.Status.STARTED -> { card?.apply { selectEpisode(episodeAgendaCard,specialActivityLesson) }
            }
            EpisodeAgendaCard.Status.EPISODE_END -> openReplay(episodeAgendaCard, true)
            EpisodeAgendaCard.Status.FINISHED -> openReplay(episodeAgendaCard, false)
            EpisodeAgendaCard.Status.ERROR -> {
                mutableToast.value = eventOf(ResourceUtils.getString(R.string.tutor_episode_failure_tip))
            }
            else -> return
        }
    }

    /**
     * Direct clicks skip the limit check. Only clicks routed through handleEpisodeClick with a
     * non-null card query the limit.
     */
    fun onEpisodeClick(episodeAgendaCard: EpisodeAgendaCard) {
        selectEpisode(episodeAgendaCard, false)
    }

    /**
     * The card is stored before branching, so later steps in the same flow can read the episode
     * currently being entered, whichever path is taken.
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
     * Queries the server-side entry limit before entering a live episode. Loading is cleared in
     * the outer finally, so it resets whether the query succeeds, is limited, or fails.
     */
    private fun checkEpisodeLimit(card: EpisodeAgendaCard): Job = launch {
        mutableLoading.value = true
        try {
            try {
                val limit = repository.fetchEpisodeLimit(lessonId, card.agendaId)
                if (limit.limited) {
                    episodeNotEnterRequest()
                            .withAgendaId(card.agendaId)
                            .withReason("/enterLiveRoom/rateLimited")
                            .send()

                    // When limited, the episode is not submitted. The UI receives the tip text,
                    // the button text and the push room URL, in that order, as one event.
                    rateLimitEvent.value = eventOf(Triple(limit.rateLimitedTip,
                            limit.rateLimitedButtonText,
                            limit.thirdPartyPushRoomUrl))
                } else {
                    submitEpisodeCard(card)
                }
            } catch (e: TutorApiException) {
                // 限流查询失败时直接进入
                submitEpisodeCard(card)
            }
        } finally {
            mutableLoading.value = false
        }
    }

    /**
     * Non-episode cards are dropped, so the JSON lists only episode cards, in agenda order.
     */
    private fun buildLiveEpisodesJson(): String = GsonHelper.toJson(agendaCards.mapNotNull { (it as? EpisodeAgendaCard)?.toLiveEpisode(lessonId, team) })

    /**
     * Replay is refused, with a report and a toast, when it is forbidden or when replayInfo is
     * null. Forbidden is checked first, so a forbidden card with no replay info reports only
     * replayForbidden.
     */
    private fun openReplay(card: EpisodeAgendaCard, resumeAllow: Boolean) {
        when {
            card.replayForbidden -> {
                episodeNotEnterRequest()
                        .withAgendaId(card.agendaId)
                        .withReason("/enterReplay/replayForbidden")
                        .send()
                mutableToast.value = eventOf(ResourceUtils.getString(R.string.tutor_replay_forbidden))
                return
            }
            null == card.replayInfo -> {
                episodeNotEnterRequest()
                        .withAgendaId(card.agendaId)
                        .withReason("/enterReplay/replayInfoIsNull")
                        .send()
                mutableToast.value = eventOf(ResourceUtils.getString(R.string.tutor_replay_data_not_ready))
                return
            }
            else -> {
                // The first flag decides visibility. slimReplay is overwritten from the second
                // flag only when visible, otherwise the card keeps its current value.
                val cacheInfo = repository.getVisibilityFlags(card.agendaId)
                val visible: Boolean = cacheInfo.first
                if (visible) card.slimReplay = cacheInfo.second
                episodeEvent.value = eventOf(card.toEpisode(lessonId, team) to visible)
            }
        }
        // The early returns above skip this, so the view is attached only when a replay event was
        // actually emitted and resumeAllow is true. That happens for EPISODE_END, not FINISHED.
        if (resumeAllow) repository.attachView(this, card.agendaId)
    }

    /**
     * 处理 Jam 卡片点击策略
     */
    fun handleJamClick(jamAgendaCard: JamAgendaCard) {
        val tips = JamEnterTips.fromMode(jamAgendaCard.jamMode)
        // Every Jam navigation event uses 0 as the first element. GRADED opens the report and also
        // clears the notification for that agenda, while READED only opens it.
        when (jamAgendaCard.status) {
            JamAgendaCard.Status.NOT_STARTED -> {
                if (!jamAgendaCard.isJamOpened) {
                    DebugRequest("/lessonHomeDebug/jam/notEnter")
                            .withAgendaId(jamAgendaCard.agendaId)
                            .withReason("/enterJam/jamNotOpened")
                            .send()

                    mutableToast.value = eventOf(tips.waiting)
                } else {
                    agendaCardData.value = eventOf(Pair(0, jamAgendaCard.detailEntry))
                }
            }
            JamAgendaCard.Status.STARTED,
            JamAgendaCard.Status.NOT_ATTEND,
            JamAgendaCard.Status.SUBMIT -> {
                agendaCardData.value = eventOf(Pair(0, jamAgendaCard.detailEntry))
            }
            JamAgendaCard.Status.GRADED -> {
                agendaCardData.value = eventOf(Pair(0, jamAgendaCard.reportEntry))
                requestJamReport(jamAgendaCard.agendaId)
            }
            JamAgendaCard.Status.READED -> {
                agendaCardData.value = eventOf(Pair(0, jamAgendaCard.reportEntry))
            }
            else -> return
        }
    }

    /**
     * Clearing the notification is best-effort. An API failure is swallowed so that navigating to
     * the report is not affected.
     */
    private fun requestJamReport(agendaId: Int): Job = launch {
        try {
            repository.clearNotification(agendaId)
        } catch (e: TutorApiException) {
            // 请求失败时忽略
        }
    }

    /**
     * The click is tracked before the status is checked, including when no entry exists. A null
     * entry then does nothing further.
     */
    fun handleReportClick(ordinal: Int, second: Int, third: Int) {
        val agendaCard = findAgendaCardByOrdinal(ordinal)
        val entry = agendaCard?.episodeReportEntry
        trackReportClick(entry, ordinal)
        when (entry) {
            null -> {
            }
            else -> {
                when (entry.status) {
                    EpisodeReportEntry.Status.NOT_REPORT -> {
                        mutableToast.value = eventOf(ResourceUtils.getString(R.string.tutor_episode_report_not_exist))
                    }
                    EpisodeReportEntry.Status.NOT_ATTEND -> {
                        mutableToast.value = eventOf(ResourceUtils.getString(R.string.tutor_episode_report_not_attend))
                    }
                    EpisodeReportEntry.Status.WAIT_CREATE -> {
                        mutableToast.value = eventOf(ResourceUtils.getString(R.string.tutor_episode_report_wait_create))
                    }
                    // Only reports that exist, whether read or unread, are opened. The other known
                    // states show a toast explaining why the report is unavailable.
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
     * A missing entry is logged with the card ordinal, since there is no episode ID to log.
     * Otherwise the episode ID and status name are logged.
     */
    private fun trackReportClick(entry: EpisodeReportEntry?, ordinal: Int) {
        val request = debugRequest("/report/click")
        if (entry == null) {
            request.addParam("cardOrdinal", ordinal.toString())
                    .withReason("episodeReportEntryIsNull")
                    .send()
        } else {
            request.withEpisodeId(entry.episodeId)
                    .withStatus(entry.status.name)
                    .send()
        }
    }
}
