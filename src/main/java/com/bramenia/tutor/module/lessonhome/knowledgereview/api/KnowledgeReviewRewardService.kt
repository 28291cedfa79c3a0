/*
 * Retrofit interface for the two HTTP endpoints behind the knowledge review API: a POST that
 * finishes a review and a GET that returns its reward. Both build the path from the lesson, team,
 * stage review and knowledge review ids, in that order.
 */
package com.bramenia.tutor.module.lessonhome.knowledgereview.api

import com.bramenia.tutor.module.lessonhome.knowledgereview.model.StudentKnowledgeReviewReward

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface KnowledgeReviewRewardService {

    companion object

    /**
     * 知识回顾结束
     */
    @POST("/tutor-exercise-gateway/android/stage-reviews/lessons/{lessonId}/teams/{teamId}/stage-reviews/{stageReviewId}/knowledge-reviews/{knowledgeReviewId}/finish")
    suspend fun pushReviewReward(@Path("lessonId") lessonId: Int,
                                 @Path("teamId") teamId: Int,
                                 @Path("stageReviewId") stageReviewId: Long,
                                 @Path("knowledgeReviewId") knowledgeReviewId: Long): Boolean
    /**
     * 知识回顾的奖励
     *
     * @param markRead : 是否标记已读
     * @return H5 参数
     */
    @GET("/tutor-exercise-gateway/android/stage-reviews/lessons/{lessonId}/teams/{teamId}/stage-reviews/{stageReviewId}/knowledge-reviews/{knowledgeReviewId}/reward")
    suspend fun getWebAppConfigParam(@Path("lessonId") lessonId: Int,
                                     @Path("teamId") teamId: Int,
                                     @Path("stageReviewId") stageReviewId: Long,
                                     @Path("knowledgeReviewId") knowledgeReviewId: Long,
                                     @Query("markRead") markRead: Boolean,
    ): StudentKnowledgeReviewReward
}
