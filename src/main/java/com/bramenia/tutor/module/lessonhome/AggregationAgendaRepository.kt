/*
 * Lazily builds a Retrofit service with a 12000 timeout and offers two suspending fetches: the
 * live-mark agenda for a lesson and the replay marks for an episode. Both fetches share one error
 * policy. Coroutine cancellation passes through unchanged. An HTTP error first triggers login or
 * forbidden handling. Every other failure reaches the caller as a TutorApiException.
 */
package com.bramenia.tutor.module.lessonhome

import com.bramenia.tutor.infra.api.callback.ResultCallback
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.module.lessonhome.api.AggregationAgendaService
import com.bramenia.tutor.module.lessonhome.model.ReplayMark
import java.net.HttpURLConnection
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

internal class AggregationAgendaRepository : LiveMarkAgendaService {

    /**
     * The service is created on the first fetch only and then reused by both methods.
     */
    private val serviceLazy = lazy {
        RetrofitClient.createRetrofit(
                timeout = 12000)
                .create(AggregationAgendaService::class.java)
    }


    override suspend fun fetchLiveMarkAgenda(lessonId: Int): AggregationAgenda<AggregationLiveMarkDescInfo> {
        try {
            return serviceLazy.value.getAggregationLiveMark(lessonId)
        } catch (e: CancellationException) {
            // Rethrown as is so that cancelling the coroutine is not reported as an API error.
            throw e
        } catch (e: HttpException) {
            handleHttpException(e)
            throw TutorApiException(e)
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }

    override suspend fun fetchReplayMarks(episodeId: Int): List<ReplayMark> {
        try {
            return serviceLazy.value.getReplayMarks(episodeId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            handleHttpException(e)
            throw TutorApiException(e)
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }

    private fun handleHttpException(e: HttpException) {
        // A 401 sends the user to login. Any other code goes to the isForbidden check, and codes
        // that match neither get no side effect before wrapping.
        if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            ResultCallback.goToLogin()
        } else if (ResultCallback.isForbidden(e.code())) {
            ResultCallback.notifyForbidden()
        }
    }


}
