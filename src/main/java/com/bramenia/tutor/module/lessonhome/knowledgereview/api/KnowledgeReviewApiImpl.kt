/*
 * Implements the knowledge review API on top of a Retrofit service, with each method mapped to one
 * endpoint. Both methods handle errors the same way: an HTTP 401 triggers the login redirect, and
 * a forbidden code triggers the forbidden notice. Every failure is then rethrown wrapped in
 * TutorApiException, so callers only need to catch that one type.
 */
package com.bramenia.tutor.module.lessonhome.knowledgereview.api

import com.bramenia.tutor.infra.api.ApiErrorHandler
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.module.lessonhome.knowledgereview.model.StudentKnowledgeReviewReward
import java.net.HttpURLConnection
import retrofit2.HttpException

internal class KnowledgeReviewApiImpl : KnowledgeReviewApi {

    /**
     * The service is created on first use, so the Retrofit client is not built until one of the
     * methods is called.
     */
    private val service: KnowledgeReviewRewardService by lazy { RetrofitClient.create(KnowledgeReviewRewardService::class.java) }

    /**
     * 知识回顾完成
     */
    override suspend fun pushReviewReward(lessonId: Int,
                                                 teamId: Int,
                                                 stageReviewId: Long,
                                                 knowledgeReviewId: Long): Boolean {
        return try {
            service.pushReviewReward(lessonId = lessonId,
                                     teamId = teamId,
                                     stageReviewId = stageReviewId,
                                     knowledgeReviewId = knowledgeReviewId)
        } catch (exception: HttpException) {
            // Only the status code decides the side effect. For example, a 401 goes to login and
            // skips the forbidden check, while other codes such as 500 trigger nothing before the
            // rethrow.
            if (exception.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ApiErrorHandler.goToLogin()
            } else if (ApiErrorHandler.isForbidden(exception.code())) {
                ApiErrorHandler.notifyForbidden()
            }
            throw TutorApiException(exception)
        } catch (exception: Throwable) {
            throw TutorApiException(exception)
        }
    }

    /**
     * 知识回顾的奖励，并标记已读
     *
     * @return H5 参数
     */
    override suspend fun fetchReward(
        lessonId: Int,
        teamId: Int,
        stageReviewId: Long,
        knowledgeReviewId: Long
    ): StudentKnowledgeReviewReward {
        return try {
            // markRead is always true here, so every reward fetch also asks for the review to be
            // marked read.
            service.getWebAppConfigParam(lessonId, teamId, stageReviewId, knowledgeReviewId, markRead = true)
        } catch (exception: HttpException) {
            if (exception.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ApiErrorHandler.goToLogin()
            } else if (ApiErrorHandler.isForbidden(exception.code())) {
                ApiErrorHandler.notifyForbidden()
            }
            throw TutorApiException(exception)
        } catch (exception: Throwable) {
            throw TutorApiException(exception)
        }
    }
}
