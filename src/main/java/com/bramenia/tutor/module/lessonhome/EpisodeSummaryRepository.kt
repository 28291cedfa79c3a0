/*
 * Fetches an in-room episode summary through a lazily created Retrofit EpisodeService with a 12000
 * timeout. HTTP errors may first send the user to login or raise a forbidden notice, then surface
 * as TutorApiException.
 */
package com.bramenia.tutor.module.lessonhome

import com.bramenia.tutor.infra.api.callback.ResultCallback
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.module.lessonhome.api.EpisodeService
import com.bramenia.tutor.module.lessonhome.report.EpisodeInRoomSummary
import retrofit2.HttpException
import java.net.HttpURLConnection
import kotlin.coroutines.cancellation.CancellationException

class EpisodeSummaryRepository {
    /**
     * The Retrofit client is built on first use, not when the repository is constructed.
     */
    private val service by lazy {
        RetrofitClient.createRetrofit(timeout = 12000)
            .create(EpisodeService::class.java)
    }

    suspend fun fetchInRoomSummary(
        studentId: Int,
        classId: Int,
        episodeId: Int
    ): EpisodeInRoomSummary {
        // Every failure but coroutine cancellation reaches the caller as TutorApiException, which
        // is the type the agenda view models catch.
        try {
            return service.getInRoomSummary(studentId, classId, episodeId)
        } catch (e: CancellationException) {
            // Rethrown as is, so coroutine cancellation keeps propagating instead of being
            // wrapped.
            throw e;
        } catch (e: HttpException) {
            // A 401 goes to login; any other code goes to the forbidden notice only if isForbidden
            // accepts it. Both paths still throw.
            if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ResultCallback.goToLogin();
            } else {
                if (ResultCallback.isForbidden(e.code())) {
                    ResultCallback.notifyForbidden();
                }
            }
            throw TutorApiException(e);
        } catch (e: Throwable) {
            throw TutorApiException(e);
        }
    }

}
