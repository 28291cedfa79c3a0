/*
 * Wraps one Retrofit endpoint that loads an episode report, and sends the request through
 * BaseApi's enqueue with the caller's ApiCallback.
 */
package com.bramenia.tutor.module.lessonepisode.api

import com.bramenia.tutor.infra.api.retrofit.BaseApi
import com.bramenia.tutor.infra.api.retrofit.ApiCallback
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.module.lessonepisode.report.EpisodeReport
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

class EpisodeGatewayApi(apiTag: String?) : BaseApi(apiTag) {

    /**
     * The result reaches the callback, so this method returns nothing.
     */
    fun fetchEpisodeReport(episodeId: Int, lessonId: Int, teamId: Int, apiCallback: ApiCallback<EpisodeReport>) {
        enqueue(service.getEpisodeReport(episodeId, lessonId, teamId), apiCallback)
    }

    /**
     * RetrofitClient builds this on first access, and later fetches on this instance reuse it.
     */
    private val service: EpisodeGatewayService by lazy { RetrofitClient.create(EpisodeGatewayService::class.java) }

    private interface EpisodeGatewayService {
        /**
         * episodeId fills the path segment, while lessonId and teamId are sent as query
         * parameters.
         */
        @GET("/tutor-episode-gateway/android/reports/episodes/{episodeId}")
        fun getEpisodeReport(
            @Path("episodeId") episodeId: Int,
            @Query("lessonId") lessonId: Int,
            @Query("teamId") teamId: Int
        ): Call<EpisodeReport>

        companion object
    }

}
