/*
 * Nests a private Retrofit interface for the native episode report inside a BaseApi subclass that
 * passes null to BaseApi as its tag.
 */
package com.bramenia.tutor.module.lessonhome.api

import com.bramenia.tutor.infra.api.retrofit.BaseApi
import com.bramenia.tutor.module.lessonhome.report.EpisodeReportData

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

class EpisodeReportDataApi protected constructor() : BaseApi(null) {
    private interface EpisodeReportDataService {
        companion object
        @GET("/tutor-student-report/android/lesson/{lessonId}/team/{teamId}/episode/{episodeId}/report/native")
        fun getEpisodeReportData(
            @Path("episodeId") episodeId: Int,
            @Path("lessonId") lessonId: Int,
            @Path("teamId") teamId: Int,
        ): Call<EpisodeReportData>
    }
}
