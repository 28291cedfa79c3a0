package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.MutableLiveData
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.TimeUtils
import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.infra.widget.business.QQHelper
import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.model.common.lesson.Mentor
import com.bramenia.tutor.module.episode.base.model.CommentQualification
import com.bramenia.tutor.module.lesson.base.model.AgendaCard
import com.bramenia.tutor.module.lesson.base.model.EpisodeAgendaCard
import com.bramenia.tutor.module.lesson.base.model.LessonEpisodeCard
import com.bramenia.tutor.module.lesson.base.model.QQGroupInfo
import com.bramenia.tutor.module.lesson.base.model.StudentAssessment
import com.bramenia.tutor.module.lesson.base.model.TeacherWeiXinInfo
import com.bramenia.tutor.module.lessonhome.adapter.LessonHomeItem
import com.bramenia.tutor.module.lessonhome.helper.EpisodeExitHelper
import com.bramenia.tutor.module.lessonhome.helper.LessonCardFactory
import com.bramenia.tutor.module.lessonhome.helper.StatusListener
import com.bramenia.tutor.viewmodel.BaseViewModel
import com.bramenia.tutor.viewmodel.Event
import com.bramenia.tutor.viewmodel.Resource
import com.bramenia.tutor.viewmodel.asEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LessonHomeViewModel : BaseViewModel(), AuthProvider {

    private lateinit var repository: LessonHomeDataSource
    private lateinit var mutableState: MutableLiveData<Resource>
    private lateinit var mentorData: MutableLiveData<Event<Pair<Mentor, String>>>
    private lateinit var mutableToast: MutableLiveData<Event<String>>
    private lateinit var qqGroupData: MutableLiveData<Event<QQHelper.QQGroup>>
    private lateinit var assignmentData: MutableLiveData<Event<String>>
    private lateinit var lessonPlanLiveData: MutableLiveData<Event<Pair<Int, LessonHomeItem>>>
    private var lessonEpisodeCard: LessonEpisodeCard? = null
    private lateinit var episodeHandler: LessonCardFactory
    private lateinit var episodeIds: MutableSet<Int>
    private var lessonId: Int = 0
    private var currentCardIndex = 0
    private lateinit var agendaCards: List<AgendaCard>

    fun handleWeiXinInfo(wxInfo: TeacherWeiXinInfo) {
        when (wxInfo.status) {
            // Every StudentAssessment status is listed here, so no else branch is needed;
            // UNFINISHED and FINISHED open the mentor contact only when the card has a team
            // mentor, otherwise nothing is posted.
            StudentAssessment.Status.NOT_STARTED -> mutableToast.value =
                ResourceUtils.getString(LessonHomeResources.StringRes.tutor_lesson_pre_ready_wx_no_mentor).asEvent()
            StudentAssessment.Status.UNFINISHED,
            StudentAssessment.Status.FINISHED ->
                lessonEpisodeCard?.team?.mentor?.let {
                    mentorData.value = Pair(it, wxInfo.wechatId).asEvent()
                }
            StudentAssessment.Status.EXPIRED -> mutableToast.value =
                ResourceUtils.getString(LessonHomeResources.StringRes.tutor_lesson_pre_ready_episode_expired).asEvent()
        }
    }

    fun handleQQGroupInfo(qqGroupInfo: QQGroupInfo) {
        when (qqGroupInfo.status) {
            StudentAssessment.Status.NOT_STARTED -> mutableToast.value =
                ResourceUtils.getString(LessonHomeResources.StringRes.tutor_lesson_pre_ready_qq_no_mentor).asEvent()
            // Only FINISHED posts the group; UNFINISHED and any other status fall through to the
            // empty else and post nothing.
            StudentAssessment.Status.FINISHED ->
                qqGroupData.value = qqGroupInfo.qqGroup.asEvent()
            StudentAssessment.Status.EXPIRED -> mutableToast.value =
                ResourceUtils.getString(LessonHomeResources.StringRes.tutor_lesson_pre_ready_episode_expired).asEvent()
            else -> {
            }
        }
    }

    fun handleAssessment(assessment: StudentAssessment) {
        when (assessment.status) {
            StudentAssessment.Status.NOT_STARTED -> mutableToast.value =
                ResourceUtils.getString(LessonHomeResources.StringRes.tutor_lesson_pre_ready_assignment_no_start).asEvent()
            // Both in-progress and finished assignments open the same entry URL.
            StudentAssessment.Status.UNFINISHED, StudentAssessment.Status.FINISHED ->
                assignmentData.value = assessment.exerciseProtoEntryUrl.asEvent()
            StudentAssessment.Status.EXPIRED -> mutableToast.value =
                ResourceUtils.getString(LessonHomeResources.StringRes.tutor_lesson_pre_ready_assignment_expired).asEvent()
            else -> {
            }
        }
    }

    fun updatePreReadyCard(episodeId: Int) {
        // Posts nothing until an episode card with pre-ready data is present.
        lessonEpisodeCard?.lessonPreReady?.let {
            val card = episodeHandler.buildPreReadyCard(it, episodeId)
            // Keyed by episodeId so the observer can tell which row the rebuilt card replaces.
            lessonPlanLiveData.value = Pair(episodeId, card).asEvent()
        }
    }

    fun loadAgendaCardView(changeType: Int, cardId: Int): Job = launch {
        // Posts nothing when there is no current card, it has no day agenda, or the factory finds
        // no matching view.
        getCurrentCard()?.agendaCardByDays?.let {
            episodeHandler.findAgendaCardView(it, changeType, cardId, lessonId, isTeacherMode())
                ?.let { result ->
                    lessonPlanLiveData.value = (cardId to result).asEvent()
                }
        }
    }

    fun openEpisodeReport(lastFinishedEpisode: EpisodeAgendaCard, exitType: Int) {
        // 同一个 agenda 只处理一次
        if (currentCardIndex == lastFinishedEpisode.agendaId) {
            return
        }
        // Recorded before the exit flow starts, so a repeat call for the same agenda returns early
        // even if this flow never reaches its listener.
        currentCardIndex = lastFinishedEpisode.agendaId
        // Falls back to 0 when there is no episode card, team or team id.
        val teamId = lessonEpisodeCard?.team?.id ?: 0
        val episode = lastFinishedEpisode.toEpisode(lessonId, team)
        EpisodeExitHelper.launchExitFlow(
            episode, lessonId, teamId, exitType,
            this, object : StatusListener {
                override fun onQualified(episode: Episode, qualification: CommentQualification) {
                    cardPairLiveData.value = Pair(episode, qualification).asEvent()
                }

                override fun onResult(honor: String, score: Int, soldOut: Boolean) {
                    // Builds the episode again rather than reusing the one passed to
                    // launchExitFlow.
                    summaryLiveData.value = InRoomSummaryDialogParams(
                        honor,
                        score,
                        lastFinishedEpisode.toEpisode(lessonId, team),
                        soldOut
                    ).asEvent()
                }

                override fun onStatusChanged(reportUrl: String) {
                    textLiveData.value = reportUrl.asEvent()
                }

                // The flag is set while the exit flow runs and cleared on onFinished; both
                // listeners below keep this pairing.
                override fun onExitStarted() {
                    featureEntryLiveData.value = true
                }

                override fun onFinished() {
                    featureEntryLiveData.value = false
                }
            })
    }

    fun openEpisodeFeedback(lastFinishedEpisode: EpisodeAgendaCard) {
        EpisodeExitHelper.exitWithCommentCheck(
            lastFinishedEpisode.toEpisode(lessonId, team), this,
            object : StatusListener {
                override fun onQualified(episode: Episode, qualification: CommentQualification) {
                    cardPairLiveData.value = Pair(episode, qualification).asEvent()
                }

                override fun onExitStarted() {
                    featureEntryLiveData.value = true
                }

                override fun onFinished() {
                    featureEntryLiveData.value = false
                }

                // Feedback only needs the comment qualification; report URL and result are ignored
                // here.
                override fun onStatusChanged(reportUrl: String) {
                }

                override fun onResult(honor: String, score: Int, soldOut: Boolean) {
                }
            })
    }

    fun findLastPastEpisode(): EpisodeAgendaCard? {
        val now = TimeUtils.currentTimeMillis()
        var lastFinishedEpisode: EpisodeAgendaCard? = null
        // Starts at the end and walks backwards, so the first match is the latest past episode in
        // list order; stays null when no episode card has ended yet or the list is empty.
        val iterator = agendaCards.listIterator(agendaCards.size)
        while (iterator.hasPrevious()) {
            val item = iterator.previous()
            // Strictly before now: an episode whose endTime equals the current millisecond is not
            // yet counted as past.
            if (item is EpisodeAgendaCard && item.endTime < now) {
                lastFinishedEpisode = item
                break
            }
        }
        return lastFinishedEpisode
    }

    fun addEpisodeIds(episodeIds: List<Int>) {
        // Set semantics drop ids that were already added.
        this.episodeIds.addAll(episodeIds)
    }

    fun ensureAgendaShown() {
        // Clears the cache only while the repository is not ready; a ready repository keeps its
        // data.
        if (!repository.isReady()) {
            repository.clearCache()
        }
    }

    fun isAgendaShown(): Boolean {
        return repository.isReady()
    }

    fun isWithinOpenWindow(lastFinishedEpisode: EpisodeAgendaCard, current: EpisodeAgendaCard?): Boolean {
        // Gap between the previous episode's end and this one's start, compared with how early
        // this one opens. Example: end 10:00, start 10:20 gives 20 min, which is within a 30 min
        // openMsBeforeStart. A null current is never within the window.
        return current != null && current.startTime - lastFinishedEpisode.endTime <= current.openMsBeforeStart
    }

    private fun runEpisodeAction(agendaCard: EpisodeAgendaCard) {
        fetchRoomKeys(agendaCard) {
            cardNameLiveData.value = Pair(agendaCard, appLinkAction).asEvent()
        }
    }
}
