/*
 * Declares one suspend Retrofit GET that asks the server for the rate limit of an episode within a
 * lesson, returned as EpisodeLimit.
 */
package com.bramenia.tutor.module.lessonhome.api

import com.bramenia.tutor.module.episode.base.model.EpisodeLimit

import retrofit2.http.GET
import retrofit2.http.Path

interface CheckRateLimitService{
    companion object {
    }

    @GET("/tutor-student-episode/android/lessons/{lessonId}/episodes/{episodeId}/check-rate-limit")
    suspend fun getEpisodeLimit(
        @Path("lessonId") lessonId: Int,
        @Path("episodeId") episodeId: Int
    ): EpisodeLimit
}
