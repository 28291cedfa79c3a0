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
import com.bramenia.tutor.module.lesson.base.model.KeynoteName
import com.bramenia.tutor.module.lesson.base.model.StudentNote
import com.bramenia.tutor.module.lesson.base.model.StudentRolePlay
import com.bramenia.tutor.module.littleteacher.LittleTeacherInfo
import com.bramenia.tutor.module.littleteacher.api.ExerciseEntryRepository
import com.bramenia.tutor.viewmodel.BaseViewModel
import com.bramenia.tutor.viewmodel.Event
import com.bramenia.tutor.viewmodel.Resource
import com.bramenia.tutor.viewmodel.toEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LessonHomeViewModel : BaseViewModel(), AuthProvider {

    private var lessonId: Int = 0
    val state: LiveData<Resource>
    private val mutableState: MutableLiveData<Resource>
    val loading: LiveData<Boolean>
    private val cardsData: MutableLiveData<LessonHomeListParams>
    val cardsLiveData: LiveData<LessonHomeListParams>
    private val mutableToast: MutableLiveData<Event<String>>
    val toastMessage: LiveData<Event<String>>
    private val mutableNotification: MutableLiveData<Event<NotificationEntry>>
    val notification: LiveData<Event<NotificationEntry>>
    val indexData: LiveData<Event<Int>>
    private val agendaCardData: MutableLiveData<Event<Pair<Int, String>>>
    private val completeLiveData: MutableLiveData<Event<Unit>>
    val commentQualification: LiveData<Event<Pair<Episode, CommentQualification>>>
    private val mutableAgendaCards: MutableLiveData<Event<Triple<List<EpisodeAgendaCard>, List<KeynoteName>, Boolean>>>

    // 小老师练习入口
    var littleTeacherInfo: LittleTeacherInfo? = null

    /**
     * Suspends because the finished-state branch awaits the repository; callers must invoke it
     * from a coroutine.
     */
    private suspend fun handleLittleTeacherDetail(detail: LittleTeacherDetail, index: Int, teamId: Int, episodeStartTime: Long) {
        when (detail.status) {
            LittleTeacherDetail.Status.NOT_OPENED -> {
                mutableToast.value = ResourceUtils.getString(R.string.tutor_task_will_start_after_class).toEvent()
            }
            LittleTeacherDetail.Status.NOT_FINISHED -> {
                // Missing episode, exercise or question ids fall back to 0 so LittleTeacherInfo
                // can always be built; the empty name covers a missing episode the same way.
                val episodeId = detail.episode?.id ?: 0
                val exerciseId = detail.exercise?.id ?: 0L
                val questionId = detail.questionEntity?.questionId ?: 0L
                littleTeacherInfo = LittleTeacherInfo(episodeStartTime, teamId, lessonId, episodeId, exerciseId, questionId,
                        detail.lessonDescription, detail.episode?.name ?: "",
                        detail.instructionVideoId)

                // The info must be stored before this event fires, since observers read
                // littleTeacherInfo when they react to it.
                completeLiveData.value = Unit.toEvent()
            }
            LittleTeacherDetail.Status.FINISHED,
            LittleTeacherDetail.Status.GRADED,
            LittleTeacherDetail.Status.EXPIRED -> {
                // Finished, graded and expired tasks all open the same exercise entry; only a
                // not-opened task is blocked with a toast.
                val exerciseEntry = ExerciseEntryRepository().getLittleTeacherExerciseEntry(lessonId, teamId,
                        index, episodeStartTime)
                agendaCardData.value = (index to exerciseEntry.protoEntry).toEvent()
            }
        }
    }

    /**
     * exerciseId defaults to -1 and is only forwarded for EXTENSION_PRACTICE and NOTE; the other
     * types ignore it.
     */
    private fun startExercise(exerciseType: ExerciseType, index: Int, exerciseId: Long = -1): Job {
        return launch {
            featureEntryLiveData.value = true
            try {
                // With no team the request is sent with team id 0 rather than being skipped.
                val teamId = team?.id ?: 0
                val entryResponse = when (exerciseType) {
                    ExerciseType.HOMEWORK -> {
                        repository.fetchExerciseEntry(lessonId, teamId, index)
                    }
                    ExerciseType.ROLE_PLAY -> {
                        repository.fetchExerciseEntryPage(lessonId, teamId, index)
                    }
                    ExerciseType.PRESTUDY -> {
                        repository.fetchCachedExerciseEntry(lessonId, teamId, index)
                    }
                    ExerciseType.EXTENSION_PRACTICE -> {
                        repository.loadExerciseEntryByTime(lessonId, teamId, index, exerciseId)
                    }
                    ExerciseType.NOTE -> {
                        repository.fetchExerciseEntryByTime(lessonId, teamId, index, exerciseId)
                    }
                }
                // The entry is published keyed by the index passed in; for role play and notes
                // that is the episode id, so observers must treat the first value as whichever key
                // the caller chose.
                pairLiveData.value = (index to entryResponse.protoEntry).toEvent()
            } catch (e: TutorApiException) {
                errorLiveData.value = e.toApiError().errorMessage.toEvent()
            } finally {
                // Runs on success and on TutorApiException alike, so the loading flag is cleared
                // even when the request fails; other exception types still propagate after it is
                // cleared.
                featureEntryLiveData.value = false
            }
        }
    }

    /**
     * Follows the same loading and error pattern as startExercise but looks the entry up by key.
     */
    private fun startTextExercise(episodeId: Int, key: String): Job {
        return launch {
            featureEntryLiveData.value = true
            try {
                val teamId = team?.id ?: 0
                val entryResponse = repository.fetchExerciseEntryByKey(lessonId, teamId, episodeId, key)
                // The episode id doubles as the key of the published pair, matching how
                // startExercise keys its result.
                pairLiveData.value = (episodeId to entryResponse.protoEntry).toEvent()
            } catch (e: TutorApiException) {
                errorLiveData.value = e.toApiError().errorMessage.toEvent()
            } finally {
                featureEntryLiveData.value = false
            }
        }
    }

    /**
     * Every status except NOT_STARTED opens the role play page, including expired and finished
     * ones for review.
     */
    fun handleStudentRolePlay(rolePlay: StudentRolePlay) {
        when (rolePlay.rolePlayStatus) {
            StudentRolePlay.Status.NOT_STARTED -> {
                mutableToast.value = ResourceUtils.getString(R.string.tutor_role_play_not_start).toEvent()
            }
            StudentRolePlay.Status.UNFINISHED,
            StudentRolePlay.Status.EXPIRED,
            StudentRolePlay.Status.FINISHED -> {
                startExercise(ExerciseType.ROLE_PLAY, rolePlay.episodeId)
            }
        }

    }

    /**
     * Only UNOPENNED is blocked; all other note states open the note exercise with its note id.
     */
    fun handleStudentNote(note: StudentNote) {
        when (note.studentNoteStatus) {
            StudentNote.Status.UNOPENNED -> {
                mutableToast.value = ResourceUtils.getString(R.string.tutor_task_will_start_after_class).toEvent()
            }
            StudentNote.Status.UNFINISHED,
            StudentNote.Status.UNRECOGNITION,
            StudentNote.Status.EXPIRED,
            StudentNote.Status.UNREAD,
            StudentNote.Status.READ -> {
                startExercise(ExerciseType.NOTE, note.episodeId, note.noteId)
            }
        }
    }

}
