/*
 * Loads the web app boxes for one question and unwraps them from their gateway wrappers. The
 * service proxy is created on first use with a 12_000 timeout, and every call sends the same fixed
 * scene type. Errors follow the same pattern as the exercise entry repository: a 401 sends the
 * user to login, a forbidden code sends a notice, and then everything except cancellation is
 * wrapped in TutorApiException.
 */
package com.bramenia.tutor.module.littleteacher.remote

import com.vallenix.tutor.live.download.webapp.WebAppBox
import com.bramenia.tutor.infra.api.callback.ResultCallback
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.module.littleteacher.api.FetchWebAppBoxService
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

class WebAppBoxRepository {
    private val webAppBoxService: FetchWebAppBoxService by lazy {
        RetrofitClient.createRetrofit(timeout = 12_000).create(
            FetchWebAppBoxService::class.java)
    }

    /**
     * Fetches the web app boxes of a single question through the gateway endpoint [FetchWebAppBoxService.fetchWebAppBox].
     *
     * @param episodeId the little teacher episode id (sceneId on the gateway).
     */
    suspend fun fetchWebAppBoxes(
        episodeId: Int,
        exerciseId: Long,
        questionId: Long,
    ): List<WebAppBox> {
        try {
            // The Int episodeId is widened to Long to fill the sceneId query.
            val apps = webAppBoxService.fetchWebAppBox(
                exerciseId,
                episodeId.toLong(),
                ANIMATIC_EPISODE_TYPE,
                questionId,
            )
            // Yields one box per wrapper in server order; an empty response gives an empty list.
            return apps.map { it.webAppBox }
        } catch (e: CancellationException) {
            // Caught before Throwable so coroutine cancellation propagates unwrapped.
            throw e
        } catch (e: HttpException) {
            // Only one branch runs; codes that are neither 401 nor forbidden are just wrapped.
            when {
                e.code() == 401 -> ResultCallback.goToLogin()
                ResultCallback.isForbidden(e.code()) -> ResultCallback.notifyForbidden()
            }
            throw TutorApiException(e)
        } catch (t: Throwable) {
            throw TutorApiException(t)
        }
    }

    companion object {
        /**
         * Sent as the sceneType query on every fetch.
         */
        private const val ANIMATIC_EPISODE_TYPE = 4
    }
}
