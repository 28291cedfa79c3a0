/*
 * Carries out `CommentLoader` by passing each comment query straight to a `CommentApi`, which it
 * builds on first use.
 */
package com.bramenia.tutor.module.lessonoverview.overview

import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.infra.api.retrofit.ApiCallback
import com.bramenia.tutor.infra.network.retrofit.ListEnvelope
import com.bramenia.tutor.model.comment.Comment
import com.bramenia.tutor.module.lessonoverview.api.CommentApi

class CommentRepository(apiManager: AuthProvider) : CommentLoader {
    /**
     * Built on the first load, with the token from `apiManager` read only once, at that moment.
     * Later token changes do not reach this instance. The token becomes the `apiTag` of
     * `CommentApi`.
     */
    private val commentApi by lazy {
       CommentApi(apiManager.getToken())
    }

    override fun loadComments(lessonId: Int,
                              pivot: String?,
                              pageSize: Int,
                              rating: String?,
                              nonBlankComment: Boolean,
                              commentTagId: Int?,
                              nonBlankPreferred: Boolean,
                              selectedPreferred: Boolean,
                              callback: ApiCallback<ListEnvelope<Comment>>?) {
        // The arguments go through in the same order and unchanged, so filtering rules such as
        // dropping a blank pivot or a negative tag id apply in `CommentApi`.
        commentApi.loadLessonComments(lessonId, pivot, pageSize, rating, nonBlankComment, commentTagId, nonBlankPreferred, selectedPreferred, callback)
    }
}
