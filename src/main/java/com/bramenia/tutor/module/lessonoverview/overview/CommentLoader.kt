/*
 * Fetches one filtered page of a lesson's comments. `CommentRepository` implements it by
 * forwarding every argument to `CommentApi.loadLessonComments`.
 */
package com.bramenia.tutor.module.lessonoverview.overview

import com.bramenia.tutor.infra.api.retrofit.ApiCallback
import com.bramenia.tutor.infra.network.retrofit.ListEnvelope
import com.bramenia.tutor.model.comment.Comment

interface CommentLoader {
    /**
     * When the caller omits the callback, it defaults to null.
     */
    fun loadComments(lessonId: Int,
                     pivot: String?,
                     pageSize: Int,
                     rating: String?,
                     nonBlankComment: Boolean,
                     commentTagId: Int?,
                     nonBlankPreferred: Boolean,
                     selectedPreferred: Boolean,
                     callback: ApiCallback<ListEnvelope<Comment>>? = null)
}
