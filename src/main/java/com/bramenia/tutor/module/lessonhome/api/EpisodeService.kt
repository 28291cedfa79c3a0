/*
 * Declares one suspend Retrofit GET for an episode's in-room summary, filling lesson, team and
 * episode ids into the path.
 */
package com.bramenia.tutor.module.lessonhome.api

import com.bramenia.tutor.module.lessonhome.report.EpisodeInRoomSummary

import retrofit2.http.GET
import retrofit2.http.Path

interface EpisodeService {
    companion object
    /**
     * The path has no leading slash, so it resolves under the base URL's path.
     */
    @GET("tutor-episode-gateway/android/inroom-summary/lessons/{lessonId}/teams/{teamId}/episodes/{episodeId}")
    suspend fun getInRoomSummary(
        @Path("lessonId") lessonId: Int,
        @Path("teamId") teamId: Int,
        @Path("episodeId") episodeId: Int,
    ): EpisodeInRoomSummary
}
