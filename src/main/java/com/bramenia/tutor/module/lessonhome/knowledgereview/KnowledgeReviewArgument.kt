/*
 * Serializable value type carrying a completion flag plus team, lesson, stage review, knowledge
 * review and video ids.
 */
package com.bramenia.tutor.module.lessonhome.knowledgereview

import java.io.Serializable

data class KnowledgeReviewArgument(
        val hasCompleted: Boolean,
        val teamId: Int,
        val lessonId: Int,
        val stageReviewId: Long,
        val knowledgeReviewId: Long,
        val videoId: Long
) : Serializable
