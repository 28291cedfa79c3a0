/*
 * Fetches an episode's report entry asynchronously: fetchEpisodeReportEntry builds a Retrofit Call
 * from the lazily created EpisodeGatewayService and hands it, with the caller's ApiCallback, to
 * BaseApi.enqueue. The apiTag given to the constructor goes straight to BaseApi.
 */
package com.bramenia.tutor.module.lessonhome.api

import com.bramenia.tutor.infra.api.retrofit.ApiCallback
import com.bramenia.tutor.infra.api.retrofit.BaseApi
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.module.lesson.base.model.EpisodeReportEntry

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

class EpisodeReportEntryApi(apiTag: String?) : BaseApi(apiTag) {
    interface EpisodeGatewayService {
        companion object
        @GET("/tutor-student-report/android/lesson/{lessonId}/team/{teamId}/episode/{episodeId}/report/entry")
        fun getEpisodeReportEntry(
            @Path("episodeId") episodeId: Int, @Path("lessonId") lessonId: Int, @Path("teamId") teamId: Int
        ): Call<EpisodeReportEntry>
    }

    /**
     * Created on first use through RetrofitClient.create2 and then reused for every later call on
     * this instance.
     */
    private val service: EpisodeGatewayService by lazy {
        RetrofitClient.create2(EpisodeGatewayService::class.java)
    }

    fun fetchEpisodeReportEntry(
        episodeId: Int, lessonId: Int, teamId: Int, apiCallback: ApiCallback<EpisodeReportEntry>
    ) {
        enqueue(service.getEpisodeReportEntry(episodeId, lessonId, teamId), apiCallback)
    }
}
