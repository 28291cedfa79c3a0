/*
 * Declares the two suspending calls for a knowledge review's reward: one reports the review as
 * finished and returns a flag, and the other loads the reward that the H5 page uses.
 */
package com.bramenia.tutor.module.lessonhome.knowledgereview.api

import com.bramenia.tutor.module.lessonhome.knowledgereview.model.StudentKnowledgeReviewReward

interface KnowledgeReviewApi {
    suspend fun pushReviewReward(lessonId: Int,
                                 teamId: Int,
                                 stageReviewId: Long,
                                 knowledgeReviewId: Long): Boolean

    /**
     * 知识回顾的奖励
     *
     * @return H5 参数
     */
    suspend fun fetchReward(
        lessonId: Int,
        teamId: Int,
        stageReviewId: Long,
        knowledgeReviewId: Long
    ): StudentKnowledgeReviewReward
}
