/*
 * Fetches an episode's report entry. fetchEpisodeReportEntry builds a Call from the private
 * service and passes it, with the callback, to enqueue. Because the service is private, this
 * method is the only way to reach the endpoint from outside the class.
 */
package com.bramenia.tutor.module.lessonepisode.api

import com.bramenia.tutor.infra.api.retrofit.ApiCallback
import com.bramenia.tutor.infra.api.retrofit.BaseApi
import com.bramenia.tutor.infra.api.retrofit.RetrofitManager
import com.bramenia.tutor.module.lessonepisode.report.EpisodeReportEntry
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

class EpisodeReportEntryApi(apiTag: String?) : BaseApi(apiTag) {

    fun fetchEpisodeReportEntry(episodeId: Int,
                                lessonId: Int,
                                teamId: Int,
                                apiCallback: ApiCallback<EpisodeReportEntry>) {
        // Arguments go in episode, lesson, team order. Retrofit binds them by @Path name, so the
        // URL's lesson, team, episode order does not matter here.
        enqueue(service.getEpisodeReportEntry(episodeId, lessonId, teamId), apiCallback)
    }

    private val service by lazy {
        RetrofitManager.create(EpisodeGatewayService::class.java)
    }

    private interface EpisodeGatewayService {
        @GET("/tutor-student-report/android/lesson/{lessonId}/team/{teamId}/episode/{episodeId}/report/entry")
        fun getEpisodeReportEntry(@Path("episodeId") episodeId: Int,
                                  @Path("lessonId") lessonId: Int,
                                  @Path("teamId") teamId: Int):
                Call<EpisodeReportEntry>

        companion object
    }
}
