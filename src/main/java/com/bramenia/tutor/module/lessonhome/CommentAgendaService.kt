package com.bramenia.tutor.module.lessonhome

import com.bramenia.tutor.model.comment.Comment

interface CommentAgendaService {

    /**
     * Returns null when there is no comment agenda for this lesson.
     */
    suspend fun fetchCommentAgenda(
        lessonId: Int
    ): AggregationAgenda<AggregationCommentDescInfo>?

    suspend fun fetchComment(
        episodeId: Int
    ): Comment?

}
