/*
 * Declares the suspend form of the native episode report request.
 */
package com.bramenia.tutor.module.lessonhome.api

import com.bramenia.tutor.module.lessonhome.report.EpisodeReportData

import retrofit2.http.GET
import retrofit2.http.Path

interface EpisodeReportDataService {
    companion object
    @GET("/tutor-student-report/android/lesson/{lessonId}/team/{teamId}/episode/{episodeId}/report/native")
    suspend fun getEpisodeReportData(
        @Path("episodeId") episodeId: Int,
        @Path("lessonId") lessonId: Int,
        @Path("teamId") teamId: Int,
    ): EpisodeReportData
}
