/*
 * Loads the comment agenda and a single episode comment from the aggregation Retrofit service.
 * Both calls translate failures the same way: cancellation passes through unchanged, HTTP errors
 * may first trigger login or a forbidden notice and are then wrapped, and any other throwable is
 * wrapped in TutorApiException.
 */
package com.bramenia.tutor.module.lessonhome

import com.bramenia.tutor.infra.api.callback.ResultCallback
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.model.comment.Comment
import com.bramenia.tutor.module.lessonhome.api.AggregationAgendaService
import java.net.HttpURLConnection
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

class CommentRepository : CommentAgendaService {

    /**
     * Built on first use with a timeout value of 12000, then reused by both fetches.
     */
    private val commentService: AggregationAgendaService by lazy {
        RetrofitClient.createRetrofit(timeout = 12 * 1000).create(AggregationAgendaService::class.java)
    }

    override suspend fun fetchCommentAgenda(lessonId: Int): AggregationAgenda<AggregationCommentDescInfo> {
        try {
            return commentService.getAggregationComment(lessonId)
        } catch (e: CancellationException) {
            throw e
        } catch (httpEx: HttpException) {
            // 401 is tested first, so it only sends the user to login even if isForbidden would
            // also match; in either case the exception is still thrown below.
            when {
                httpEx.code() == HttpURLConnection.HTTP_UNAUTHORIZED -> ResultCallback.goToLogin()
                ResultCallback.isForbidden(httpEx.code()) -> ResultCallback.notifyForbidden()
            }
            throw TutorApiException(httpEx)
        } catch (th: Throwable) {
            throw TutorApiException(th)
        }
    }

    override suspend fun fetchComment(episodeId: Int): Comment {
        try {
            return commentService.getEpisodeComment(episodeId)
        } catch (e: CancellationException) {
            throw e
        } catch (httpEx: HttpException) {
            when {
                httpEx.code() == HttpURLConnection.HTTP_UNAUTHORIZED -> ResultCallback.goToLogin()
                ResultCallback.isForbidden(httpEx.code()) -> ResultCallback.notifyForbidden()
            }
            throw TutorApiException(httpEx)
        } catch (th: Throwable) {
            throw TutorApiException(th)
        }
    }
}
