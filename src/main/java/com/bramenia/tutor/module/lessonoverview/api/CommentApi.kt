/*
 * Sends three kinds of lesson comment request: a filtered, paged comment list, the default
 * comments shown next to a past lesson's, and the lesson's rating statistics. Each public method
 * builds a call on one shared Retrofit service and passes it, with the caller's callback, to the
 * base class `enqueue`. The paged request turns its filter arguments into a query map, so only the
 * filters that are set appear in the URL.
 */
package com.bramenia.tutor.module.lessonoverview.api

import com.bramenia.tutor.infra.api.retrofit.ApiCallback
import com.bramenia.tutor.infra.api.retrofit.BaseApi
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.infra.network.retrofit.ListEnvelope
import com.bramenia.tutor.model.comment.Comment
import com.bramenia.tutor.model.comment.CommentStat
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import java.util.LinkedHashMap

class CommentApi(apiTag: String?) : BaseApi(apiTag) {
    /**
     * Created on first use, then reused by every call on this instance.
     */
    private val service by lazy { RetrofitClient.createService(CommentService::class.java) }

    fun loadLessonComments(
            lessonId: Int,
            pivot: String?,
            pageSize: Int,
            rating: String?,
            nonBlankComment: Boolean,
            commentTagId: Int?,
            nonBlankPreferred: Boolean,
            selectedPreferred: Boolean,
            callback: ApiCallback<ListEnvelope<Comment>>?) {
        // A `LinkedHashMap` keeps insertion order, so the query parameters go out in the order
        // they are added below.
        val options = LinkedHashMap<String, String>()
        // A null or blank pivot is left out, so the request carries no `startCursor`.
        if (!pivot.isNullOrBlank()) {
            options["startCursor"] = pivot.toString()
        }
        // `limit` is always sent, even when `pageSize` is zero or negative.
        options["limit"] = pageSize.toString()

        if (!rating.isNullOrBlank()) {
            options["rate"] = rating.toString()
        }
        // The three boolean filters are always sent, as "true" or "false".
        options["nonBlankComment"] = nonBlankComment.toString()
        // Null and negative tag ids are both left out: -1 sends nothing, while 3 sends
        // `commentTagId=3`.
        if (commentTagId != null && commentTagId >= 0) {
            options["commentTagId"] = commentTagId.toString()
        }
        options["nonBlankPreferred"] = nonBlankPreferred.toString()
        options["selectedPreferred"] = selectedPreferred.toString()

        // The callback may be null here.
        enqueue(service.getLessonCommentsWithPast(lessonId, options), callback)
    }

    fun loadDefaultCommentsWithPast(lessonId: Int, pastLessonId: Int, callback: ApiCallback<ListEnvelope<Comment>>) {
        enqueue(service.getLessonDefaultCommentWithPast(lessonId, pastLessonId), callback)
    }

    fun loadCommentRate(lessonId: Int, callback: ApiCallback<CommentStat>) {
        enqueue(service.getLessonCommentRate(lessonId), callback)
    }

    /**
     * These paths start with "/", so Retrofit resolves them from the host root and drops any path
     * segment in the base URL.
     */
    private interface CommentService {
        @GET("/tutor-episode-gateway/android/comments/lessons/{lessonId}/default-with-past")
        fun getLessonDefaultCommentWithPast(
                @Path("lessonId") lessonId: Int,
                @Query("pastLessonId") pastLessonId: Int): Call<ListEnvelope<Comment>>

        @GET("/tutor-episode-gateway/android/comments/lessons/{lessonId}/comment-rate")
        fun getLessonCommentRate(@Path("lessonId") lessonId: Int): Call<CommentStat>

        @GET("/tutor-episode-gateway/android/comments/lessons/{lessonId}/ranges-with-past")
        fun getLessonCommentsWithPast(
                @Path("lessonId") lessonId: Int,
                @QueryMap filterOptions: Map<String, String>): Call<ListEnvelope<Comment>>

        companion object
    }
}
