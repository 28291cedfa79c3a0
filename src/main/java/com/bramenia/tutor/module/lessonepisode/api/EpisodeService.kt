/*
 * Suspend Retrofit endpoint that returns an episode's in-room summary body directly, not a Call.
 */
package com.bramenia.tutor.module.lessonepisode.api

import com.bramenia.tutor.module.lessonepisode.report.EpisodeInRoomSummary
import retrofit2.http.GET
import retrofit2.http.Path

interface EpisodeService {

    /**
     * The path has no leading slash, so it resolves relative to the base URL's path.
     */
    @GET("tutor-episode-gateway/android/inroom-summary/episodes/{episodeId}")
    suspend fun getInRoomSummary(@Path("episodeId") episodeId: Int): EpisodeInRoomSummary

    companion object
}
