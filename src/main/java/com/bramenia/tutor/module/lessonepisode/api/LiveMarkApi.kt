/*
 * Reads and deletes the replay marks of an episode's room. Reads go through fetchReplayMarks,
 * which passes the Call and a possibly null callback to enqueue. Deletes have no wrapper and are
 * called on the public service.
 */
package com.bramenia.tutor.module.lessonepisode.api

import com.bramenia.tutor.infra.api.retrofit.ApiCallback
import com.bramenia.tutor.infra.api.retrofit.BaseApi
import com.bramenia.tutor.infra.api.retrofit.RetrofitManager
import com.bramenia.tutor.module.lessonhome.model.ReplayMark
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

class LiveMarkApi(apiTag: String?) : BaseApi(apiTag) {

    fun fetchReplayMarks(episodeId: Int, callback: ApiCallback<List<ReplayMark>>?) {
        enqueue(service.getReplayMarks(episodeId), callback)
    }

    val service by lazy { RetrofitManager.create(LiveMarkService::class.java) }

    interface LiveMarkService {

        @GET("/tutor-live-mark/android/rooms/{episodeId}/marks")
        fun getReplayMarks(@Path("episodeId") episodeId: Int): Call<List<ReplayMark>>

        /**
         * All mark times travel in one npts query string. The Unit return type means any response
         * body is discarded.
         */
        @DELETE("/tutor-live-mark/android/rooms/{episodeId}/marks")
        fun deleteReplayMarks(@Path("episodeId") episodeId: Int,
                              @Query("npts") markTimes: String): Call<Unit>

        companion object
    }
}
