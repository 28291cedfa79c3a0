package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bramenia.android.common.helper.NetworkHelper2
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.retrofit.toApiError
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.module.lesson.base.model.EpisodeAgendaCard
import com.bramenia.tutor.module.lesson.base.model.KeynoteName
import com.bramenia.tutor.module.lesson.base.model.KnowledgeReview
import com.bramenia.tutor.module.lesson.base.model.LessonAgendaCard
import com.bramenia.tutor.module.lesson.base.model.StageExam
import com.bramenia.tutor.module.lesson.base.model.StudentExtensionPractice
import com.bramenia.tutor.module.lessonhome.helper.debugRequest
import com.bramenia.tutor.module.lessonhome.helper.withAgendaId
import com.bramenia.tutor.module.lessonhome.helper.withReason
import com.bramenia.tutor.module.lessonhome.knowledgereview.KnowledgeReviewArgument
import com.bramenia.tutor.module.lessonhome.model.KeynotePage
import com.bramenia.tutor.viewmodel.BaseViewModel
import com.bramenia.tutor.viewmodel.Event
import com.bramenia.tutor.viewmodel.LiveDataUtils
import com.bramenia.tutor.viewmodel.Resource
import kotlinx.coroutines.launch

class LessonHomeViewModel : BaseViewModel(), AuthProvider {
    private val repository: LessonHomeDataSource = LessonHomeDataSource()
    /**
     * Starts at -1 and is passed as-is to the repository and to toEpisode, so callers see -1 until
     * it is assigned.
     */
    private var lessonId: Int = -1
    private val episodeFlag: Boolean = false

    private val mutableState = MutableLiveData<Resource>()
    val state: LiveData<Resource> = mutableState

    private val featureLiveData = MutableLiveData<Boolean>()
    val feature: LiveData<Boolean> = featureLiveData

    private val toastLiveData = MutableLiveData<Event<String>>()
    val toast: LiveData<Event<String>> = toastLiveData

    private val errorLiveData = MutableLiveData<Event<NetApiException>>()

    private val messageLiveData = MutableLiveData<Event<String>>()

    private val resultMessageLiveData = MutableLiveData<Event<Pair<Int, String>>>()

    fun onExtensionPracticeClicked(extensionPractice: StudentExtensionPractice) {
        when (extensionPractice.extensionPracticeStatus) {
            StudentExtensionPractice.Status.UNFINISHED,
            StudentExtensionPractice.Status.WAIT_MARK,
            StudentExtensionPractice.Status.EXPIRED,
            StudentExtensionPractice.Status.UNREAD,
            StudentExtensionPractice.Status.READED -> startExercise(
                ExerciseType.EXTENSION_PRACTICE, extensionPractice.episodeId, extensionPractice.extensionPracticeId
            )

            // A practice that has not started yet shows its own notOpenTip instead of opening the
            // exercise.
            StudentExtensionPractice.Status.NOT_STARTED -> messageLiveData.setValue(LiveDataUtils.toEvent(extensionPractice.notOpenTip))
            else -> {}
        }
    }

    fun onKnowledgeReviewClicked(knowledgeReview: KnowledgeReview) {
        when (knowledgeReview.knowledgeReviewStatus) {
            KnowledgeReview.Status.UNOPENNED -> {
                toastLiveData.setValue(LiveDataUtils.toEvent(
                    ResourceUtils.getString3(R.string.tutor_task_not_started)))
            }
            KnowledgeReview.Status.UNFINISHED,
            KnowledgeReview.Status.FINISHED,
            KnowledgeReview.Status.EXPIRED -> {
                // Checked before launching so an offline tap only shows a toast and never toggles
                // the progress flag or calls the repository.
                if (!NetworkHelper2.isConnected()) {
                    toastLiveData.setValue(LiveDataUtils.toEvent(ResourceUtils.getString3(R.string.tutor_api_net_error)))
                    return
                }
                launch {
                    featureLiveData.setValue(true)
                    try {
                        val team = this@LessonHomeViewModel.getTeam()
                        // A missing team is sent as id 0 instead of aborting the request.
                        val teamId: Int = team?.id ?: 0
                        val detail = repository.fetchKnowledgeReviewDetail(
                            lessonId, teamId, knowledgeReview.stageReviewId, knowledgeReview.knowledgeReviewId)
                        // A blank transcodedVideoId maps to 0 rather than reaching toLong(), which
                        // would throw on an empty string; a non-numeric value still throws
                        // NumberFormatException, which the catch below does not handle.
                        val videoId: Long = if (detail.transcodedVideoId.isBlank()) {
                            0
                        } else {
                            detail.transcodedVideoId.toLong()
                        }
                        knowledgeReviewLiveData.setValue(LiveDataUtils.toEvent(KnowledgeReviewArgument(
                            knowledgeReview.isCompleted(), this@LessonHomeViewModel.getTeam()?.id ?: 0, currentLessonId(),
                            knowledgeReview.stageReviewId.toLong(), knowledgeReview.knowledgeReviewId.toLong(), videoId
                        )))
                    } catch (apiException: TutorApiException) {
                        errorLiveData.setValue(LiveDataUtils.toEvent(apiException.toApiError().exception))
                    } finally {
                        // Runs on success, API error and any other exception alike, so the
                        // progress flag set at the start of the coroutine is always cleared.
                        featureLiveData.setValue(false)
                    }
                }
            }
            else -> {}
        }
    }

    fun onStageExamClicked(ordinal: Int, stageExam: StageExam) {
        when (stageExam.stageExamStatus) {
            StageExam.Status.UNOPENNED -> {
                toastLiveData.setValue(LiveDataUtils.toEvent(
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
     * An absent or empty message falls back to the generic server-error toast; otherwise the text
     * is published with code 0.
     */
    fun showResultMessage(message: String?) {
        if (message.isNullOrEmpty()) {
            // Just show a default message.
            toastLiveData.setValue(LiveDataUtils.toEvent(ResourceUtils.getString3(R.string.tutor_api_server_error)))
        } else {
            resultMessageLiveData.setValue(LiveDataUtils.toEvent(Pair(0, message)))
        }
    }

    // ========== Keynotes & Agenda ==========

    private val agendaLiveData = MutableLiveData<Event<Triple<List<EpisodeAgendaCard>, List<KeynoteName>, Boolean>>>()
    private val keynoteLiveData = MutableLiveData<Event<Triple<Episode, List<KeynotePage>, Boolean>>>()

    /**
     * Returns the launched Job; the early returns below only end this coroutine.
     */
    fun loadKeynotes(ordinal: Int) = launch {
        val card = findAgendaCardByOrdinal(ordinal)
        // Logging happens before the null check so a tap on an ordinal with no agenda card is
        // still recorded, with the ordinal and a reason.
        logKeynoteClick(card, ordinal)
        card?.let {
            val keynoteNames = it.keynoteNames
            if (keynoteNames.isEmpty()) {
                toastLiveData.setValue(LiveDataUtils.toEvent(ResourceUtils.getString3(R.string.tutor_keynote_empty)))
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
                // With several keynotes the user must pick one, so only the candidate episode
                // cards are published and no pages are fetched here.
                agendaLiveData.setValue(LiveDataUtils.toEvent(Triple(episodeCards, keynoteNames, isTeacherMode())))
                return@launch
            }
            // Otherwise use the episode card of the only keynote.
            val episodeCardFound = episodeCards.find { card ->
                card.agendaId == keynoteNames.first().episodeId
            }
            // A matching card in ERROR status is treated the same as no match, so no keynote fetch
            // is attempted for it.
            if (episodeCardFound == null || episodeCardFound.getStatus() == EpisodeAgendaCard.Status.ERROR) {
                toastLiveData.setValue(LiveDataUtils.toEvent(ResourceUtils.getString3(R.string.tutor_keynote_empty)))
                return@launch
            }
            // Fetch the keynote pages of that episode.
            fetchEpisodeList(episodeCardFound)
        }
    }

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
     * Suspends on the caller's coroutine; setValue is used throughout, so it must run on the main
     * thread.
     */
    suspend fun fetchEpisodeList(episodeCard: EpisodeAgendaCard) {
        featureLiveData.setValue(true)
        try {
            val keynotes = repository.fetchKeynotePages(episodeCard.agendaId)
            // An empty page list is reported as a server error rather than opening an empty
            // keynote view.
            if (keynotes.isEmpty()) {
                toastLiveData.setValue(LiveDataUtils.toEvent(ResourceUtils.getString3(R.string.tutor_api_server_error)))
                return
            }
            // episodeFlag is a val fixed at false, so the third element of the published triple is
            // always false.
            keynoteLiveData.setValue(LiveDataUtils.toEvent(Triple(episodeCard.toEpisode(lessonId, getTeam()), keynotes, episodeFlag)))
        } catch (apiException: TutorApiException) {
            errorLiveData.setValue(LiveDataUtils.toEvent(apiException.toApiError().exception))
        } finally {
            featureLiveData.setValue(false)
        }
    }

}
