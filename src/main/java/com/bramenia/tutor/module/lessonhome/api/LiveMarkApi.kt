/*
 * Wraps the replay mark endpoints in callback form: each public method builds a Retrofit Call on a
 * lazily created LiveMarkService and passes it, with the optional ApiCallback, to BaseApi.enqueue.
 * Reading and deleting share one path and differ only by HTTP method.
 */
package com.bramenia.tutor.module.lessonhome.api

import com.bramenia.tutor.infra.api.retrofit.ApiCallback
import com.bramenia.tutor.infra.api.retrofit.BaseApi
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.module.lessonhome.model.ReplayMark

import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

class LiveMarkApi(apiTag: String?) : BaseApi(apiTag) {
    interface LiveMarkService {
        companion object
        @GET("/tutor-live-mark/android/rooms/{episodeId}/marks")
        fun getReplayMarks(@Path("episodeId") episodeId: Int): Call<List<ReplayMark>>

        /**
         * All marks to delete go into the single npts query value as one String, sent as given, so
         * the caller decides how several times are joined.
         */
        @DELETE("/tutor-live-mark/android/rooms/{episodeId}/marks")
        fun deleteReplayMarks(
            @Path("episodeId") episodeId: Int,
            @Query("npts") markTimes: String,
        ): Call<Unit>
    }

    private val service: LiveMarkService by lazy {
        RetrofitClient.create2(LiveMarkService::class.java)
    }

    fun fetchReplayMarks(episodeId: Int, apiCallback: ApiCallback<List<ReplayMark>>?) {
        enqueue(service.getReplayMarks(episodeId), apiCallback)
    }

    fun removeReplayMarks(episodeId: Int, markTimes: String, apiCallback: ApiCallback<Unit>?) {
        enqueue(service.deleteReplayMarks(episodeId, markTimes), apiCallback)
    }
}
