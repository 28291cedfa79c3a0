/*
 * Fetches one little-teacher exercise entry by delegating to a Retrofit proxy of the same
 * interface it implements, and rethrows failures as TutorApiException. An HTTP 401 first sends the
 * user to login, and a code that ResultCallback treats as forbidden triggers its notice.
 */
package com.bramenia.tutor.module.littleteacher.api

import com.bramenia.tutor.infra.api.callback.ResultCallback
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.module.littleteacher.model.ExerciseEntry
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

class ExerciseEntryRepository : LittleTeacherExerciseEntryService {
    /**
     * Built once on first use, with a 6_000 timeout passed to createRetrofit.
     */
    private val exerciseEntryService: LittleTeacherExerciseEntryService by lazy {
        RetrofitClient.createRetrofit(timeout = 6_000).create(
            LittleTeacherExerciseEntryService::class.java
        )
    }

    override suspend fun getLittleTeacherExerciseEntry(
        lessonId: Int,
        teamId: Int,
        episodeId: Int,
        littleTeacherId: Long,
    ): ExerciseEntry {
        try {
            return exerciseEntryService.getLittleTeacherExerciseEntry(lessonId, teamId, episodeId, littleTeacherId)
        } catch (e: HttpException) {
            when {
                e.code() == 401 -> ResultCallback.goToLogin()
                ResultCallback.isForbidden(e.code()) -> ResultCallback.notifyForbidden()
            }
            throw TutorApiException(e)
        } catch (e: CancellationException) {
            // Cancellation is rethrown unwrapped, so the Throwable branch below cannot turn it
            // into TutorApiException.
            throw e
        } catch (t: Throwable) {
            throw TutorApiException(t)
        }
    }

    companion object
}
