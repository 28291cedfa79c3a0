/*
 * Builds the Retrofit service that fetches an episode's native report data. The service is public
 * and this class has no wrapper, so callers create and run the Call themselves.
 */
package com.bramenia.tutor.module.lessonepisode.api

import com.bramenia.tutor.infra.api.retrofit.BaseApi
import com.bramenia.tutor.infra.api.retrofit.RetrofitManager
import com.bramenia.tutor.module.lessonepisode.report.EpisodeReportData
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

class EpisodeReportDataApi(apiTag: String?) : BaseApi(apiTag) {

    /**
     * Kotlin's lazy creates the service on first access and reuses it afterwards.
     */
    val service by lazy { RetrofitManager.create(EpisodeReportDataService::class.java) }

    interface EpisodeReportDataService {

        @GET("/tutor-student-report/android/lesson/{lessonId}/team/{teamId}/episode/{episodeId}/report/native")
        fun getEpisodeReportData(
                @Path("episodeId") episodeId: Int,
                @Path("lessonId") lessonId: Int,
                @Path("teamId") teamId: Int
        ): Call<EpisodeReportData>

        companion object
    }

}
