/*
 * Builds the Retrofit service that loads one episode of a lesson. The service is public and this
 * class has no wrapper, so callers run the Call themselves.
 */
package com.bramenia.tutor.module.lessonepisode.api

import com.bramenia.tutor.infra.api.retrofit.BaseApi
import com.bramenia.tutor.infra.api.retrofit.RetrofitManager
import com.bramenia.tutor.model.common.episode.Episode
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

class StudentEpisodeApi(apiTag: String?) : BaseApi(apiTag) {

    val service by lazy {
        RetrofitManager.create(StudentEpisodeService::class.java)
    }

    interface StudentEpisodeService {

        /**
         * The version is appended as a query parameter. For example, passing 3 adds
         * ?replayClientVersion=3 to the path.
         */
        @GET("/tutor-student-episode/android/lessons/{lessonId}/episodes/{episodeId}")
        fun getEpisode(@Path("lessonId") lessonId: Int,
                       @Path("episodeId") episodeId: Int,
                       @Query("replayClientVersion") replayClientVersion: Int):
                Call<Episode>

        companion object
    }

}
