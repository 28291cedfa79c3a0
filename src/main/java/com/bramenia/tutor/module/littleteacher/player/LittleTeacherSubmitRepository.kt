/*
 * Sends a learner's answers and exercise results to the exercise service, and picks environment
 * and video storage names from the active domain set. Both submit calls share one error path.
 * Coroutine cancellation passes through unchanged. An HTTP 401 sends the user to login, and a
 * forbidden code triggers the forbidden notice. Every other failure, HTTP or not, is rethrown
 * wrapped in TutorApiException.
 */
package com.bramenia.tutor.module.littleteacher.player

import com.bramenia.tutor.infra.api.callback.ResultCallback
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.infra.network.domainretry.DomainManager
import com.bramenia.tutor.infra.network.domainretry.DomainSet
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.module.littleteacher.api.LittleTeacherExerciseService
import com.bramenia.tutor.module.littleteacher.model.AnswerSheetItem
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Submits exercise results; every failure but coroutine cancellation is rethrown as
 * TutorApiException.
 */
class LittleTeacherSubmitRepository {
    /**
     * Built on first use with a 12000 timeout passed to the Retrofit client, then reused for every
     * call.
     */
    private val exerciseService by lazy {
        RetrofitClient.createRetrofit(timeout = 12000).create(LittleTeacherExerciseService::class.java)
    }

    companion object

    /**
     * Both names are recomputed from the domain set on each read, so switching domain sets changes
     * them without a new repository.
     */
    val envName: String
        get() = if (isTestEnv) {
            "tutor-test"
        } else {
            "tutor-online"
        }

    val videoBucket: String
        get() = if (isTestEnv) {
            "tutor-user-video-test"
        } else {
            "tutor-user-video-online"
        }

    private val isTestEnv: Boolean get() = DomainManager.getDomainSet() == DomainSet.test

    var submitProgress: SubmitProgress = SubmitProgress.INITIAL_STATE

    suspend fun submitAnswer(userExerciseId: Int, exerciseId: Int, assistantId: Long, answerSheetItems: List<AnswerSheetItem>) {
        try {
            exerciseService.submitAnswer(userExerciseId, exerciseId, assistantId, answerSheetItems)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            val code = e.code()
            // Example: a 401 calls goToLogin and skips the forbidden check, and the exception is
            // rethrown wrapped either way.
            if (code == 401) {
                ResultCallback.goToLogin()
            } else if (ResultCallback.isForbidden(code)) {
                ResultCallback.notifyForbidden()
            }
            throw TutorApiException(e)
        } catch (th: Throwable) {
            throw TutorApiException(th)
        }
    }

    suspend fun submitExercise(lectureId: Int, episodeId: Int, stayDuration: Long) {
        try {
            exerciseService.submitExercise(lectureId, episodeId, stayDuration)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            val code = e.code()
            if (code == 401) {
                ResultCallback.goToLogin()
            } else if (ResultCallback.isForbidden(code)) {
                ResultCallback.notifyForbidden()
            }
            throw TutorApiException(e)
        } catch (th: Throwable) {
            throw TutorApiException(th)
        }
    }
}
