package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.infra.api.retrofit.toApiError
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.module.episode.base.model.CommentQualification
import com.bramenia.tutor.module.lesson.base.model.EpisodeAgendaCard
import com.bramenia.tutor.module.lesson.base.model.EpisodeReportEntry
import com.bramenia.tutor.module.lesson.base.model.KeynoteName
import com.bramenia.tutor.module.lesson.base.model.LessonAgendaCard
import com.bramenia.tutor.module.lesson.base.model.LessonEpisodeCard
import com.bramenia.tutor.module.lesson.base.model.LittleTeacher
import com.bramenia.tutor.module.lesson.base.model.StudentAnimationPractice
import com.bramenia.tutor.module.lesson.base.model.StudentHomework
import com.bramenia.tutor.module.lessonhome.helper.debugRequest
import com.bramenia.tutor.module.lessonhome.helper.withStatus
import com.bramenia.tutor.module.order.model.LessonAdjustment
import com.bramenia.tutor.viewmodel.BaseViewModel
import com.bramenia.tutor.viewmodel.Event
import com.bramenia.tutor.viewmodel.Resource
import com.bramenia.tutor.viewmodel.toEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LessonHomeViewModel : BaseViewModel(), AuthProvider {

    private lateinit var state: LiveData<Resource>

    private lateinit var mutableState: MutableLiveData<Resource>

    private lateinit var loading: LiveData<Boolean>

    private lateinit var cardsData: MutableLiveData<LessonHomeListParams>

    private lateinit var extraRenewEntry: MutableLiveData<ExtraRenewEntry>

    private var lessonEpisodeCard: LessonEpisodeCard? = null

    private lateinit var mutableToast: MutableLiveData<Event<String>>

    private lateinit var toastMessage: LiveData<Event<String>>

    private lateinit var lessonAdjustment: LiveData<Event<Pair<Int, LessonAdjustment>>>

    private lateinit var mutableNotification: MutableLiveData<Event<NotificationEntry>>

    private lateinit var notification: LiveData<Event<NotificationEntry>>

    private lateinit var refreshEvent: LiveData<Event<Unit>>

    private lateinit var messageLiveData: MutableLiveData<Event<String>>

    private lateinit var h5ReportUrl: MutableLiveData<Event<Pair<String, String?>>>

    private lateinit var indexFlagLiveData: MutableLiveData<Event<Pair<Int, Boolean>>>

    private lateinit var commentQualification: LiveData<Event<Pair<Episode?, CommentQualification>>>

    private lateinit var mutableAgendaCards: MutableLiveData<Event<Triple<List<EpisodeAgendaCard>, List<KeynoteName>, Boolean>>>

    private lateinit var indexPairLiveData: MutableLiveData<Event<Pair<Int, Int>>>


    /**
     * A native report is fetched and shown in-app; otherwise the H5 URL is posted with its title.
     * If H5 is chosen but the URL is null, nothing is posted and the tap does nothing.
     */
    private fun openEpisodeReport(entry: EpisodeReportEntry, lessonId: Int, teamId: Int) {
        if (entry.nativeReportEnabled) {
            loadEpisodeReport(entry.episodeId, lessonId, teamId)
        } else {
            entry.h5ReportUrl?.let {
                h5ReportUrl.value = toEvent(
                    Pair(
                        it, ResourceUtils.getString(LessonHomeResources.StringRes.tutor_episode_report_h5)
                    )
                )
            }
        }
    }

    /**
     * Keeps only EpisodeAgendaCard items, in their original order; other item types are skipped.
     * Returns an empty list when there are none.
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
     * Searches every day's cards in order and returns the first with a matching ordinal, so a
     * duplicate ordinal on a later day is never reached. Returns null when the episode card or its
     * day list is null.
     */
    fun findAgendaCardByOrdinal(ordinal: Int): LessonAgendaCard? {
        lessonEpisodeCard?.agendaCardByDays?.let { byDays ->
            return byDays.flatMap { it.agendaCards }.firstOrNull { it.ordinal == ordinal }
        }
        return null
    }

    /**
     * featureEntryLiveData is true while the report request runs and is always reset in finally,
     * on success or failure alike.
     */
    private fun loadEpisodeReport(episodeId: Int, lessonId: Int, teamId: Int): Job {
        return launch {
            featureEntryLiveData.value = true
            try {
                val report = repository.fetchEpisodeReportData(episodeId, lessonId, teamId)
                // The second element is null here, unlike the H5 path, which pairs the URL with a
                // title string.
                reportLiveData.value = toEvent(Pair(report, null))
            } catch (e: TutorApiException) {
                toastLiveData.value = toEvent(ResourceUtils.getString(LessonHomeResources.StringRes.tutor_get_episode_report_error))
            } finally {
                featureEntryLiveData.value = false
            }
        }
    }

    fun onAnimationPracticeStatus(animationPractice: StudentAnimationPractice) {
        when (animationPractice.animationStatus) {
            StudentAnimationPractice.Status.NOT_STARTED -> {
                mutableToast.value =
                    toEvent(ResourceUtils.getString(LessonHomeResources.StringRes.tutor_task_will_start_after_class))
            }

            // Unfinished and expired share one path: both open the practice with the finished flag
            // false.
            StudentAnimationPractice.Status.UNFINISHED, StudentAnimationPractice.Status.EXPIRED -> {
                indexFlagLiveData.value = toEvent(Pair(animationPractice.episodeId, false))
            }

            StudentAnimationPractice.Status.FINISHED -> {
                indexFlagLiveData.value = toEvent(Pair(animationPractice.episodeId, true))
            }

            else -> {}
        }
    }

    fun onHomeworkStatus(homework: StudentHomework) {
        when (homework.homeWorkStatus) {
            StudentHomework.Status.NOT_STARTED -> {
                mutableToast.value =
                    toEvent(ResourceUtils.getString(LessonHomeResources.StringRes.tutor_homework_not_start))
            }

            // Every status that has a usable homework record opens the exercise; only not-started
            // and not-scheduled show a toast instead.
            StudentHomework.Status.UNFINISHED,
            StudentHomework.Status.WAIT_MARK,  // 待批改
            StudentHomework.Status.EXPIRED,  // 已截止
            StudentHomework.Status.UNREAD,  // 未阅读
            StudentHomework.Status.READED,  // 已批改未处理, 已读
            StudentHomework.Status.WAIT_CORRECTION -> {  // 待订正
                startExercise(ExerciseType.HOMEWORK, homework.episodeId)
            }

            StudentHomework.Status.NOT_SCHEDULED -> mutableToast.value =
                toEvent(ResourceUtils.getString(LessonHomeResources.StringRes.tutor_homework_not_scheduled))

            else -> {}
        }
    }

    fun onLittleTeacherStatus(
        littleTeacherStatus: LittleTeacher.Status,
        episodeStartTime: Long,
        exerciseIndex: Int
    ) {
        // One click record is built per call and sent exactly once on every branch: immediately
        // for NOT_STARTED and ERROR, and after the detail request succeeds or fails otherwise, so
        // each tap yields a single report tagged with the status.
        val littleTeacherClickRequest = debugRequest("/littleTeacher/click")
            .withStatus(littleTeacherStatus.name)

        when (littleTeacherStatus) {
            LittleTeacher.Status.NOT_STARTED -> {
                // A not-started task is marked NOT_OPENED locally without a network call,
                // alongside the toast.
                indexPairLiveData.value =
                    toEvent(Pair(exerciseIndex, LittleTeacherDetail.Status.NOT_OPENED.statusCode))
                mutableToast.value =
                    toEvent(ResourceUtils.getString(LessonHomeResources.StringRes.tutor_task_will_start_after_class))
                littleTeacherClickRequest.send()
            }

            LittleTeacher.Status.ERROR -> {
                littleTeacherClickRequest.send()
            }

            else -> {
                // Any other status needs the server-side detail before the UI can act;
                // featureEntryLiveData is set true for the request and reset in finally, so a
                // failure never leaves it stuck on.
                launch {
                    featureEntryLiveData.value = true
                    try {
                        // With no team the request still goes out, using 0 as the team id.
                        val teamId = team?.id ?: 0
                        val littleTeacherDetail = repository.fetchLittleTeacherDetail(
                            lessonId,
                            teamId,
                            exerciseIndex,
                            episodeStartTime
                        )
                        // The index/status pair is posted before handleLittleTeacherDetail runs,
                        // so observers hold the fresh status by the time the detail is handled.
                        indexPairLiveData.value =
                            toEvent(Pair(exerciseIndex, littleTeacherDetail.status.statusCode))
                        handleLittleTeacherDetail(
                            littleTeacherDetail,
                            exerciseIndex,
                            teamId,
                            episodeStartTime
                        )
                        // detailStatus is only added on success; the catch branch sends the same
                        // record with the error instead.
                        littleTeacherClickRequest.addParam(
                            "detailStatus",
                            littleTeacherDetail.status.name
                        )
                            .send()
                    } catch (e: TutorApiException) {
                        // Only TutorApiException is caught here; any other exception escapes the
                        // coroutine, although finally still resets featureEntryLiveData.
                        littleTeacherClickRequest.addError(e).send()
                        errorLiveData.value = toEvent(toApiError(e).errorMessage)
                    } finally {
                        featureEntryLiveData.value = false
                    }
                }
            }
        }
    }
}
