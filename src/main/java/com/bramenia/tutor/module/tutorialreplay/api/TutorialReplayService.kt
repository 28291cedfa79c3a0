/*
 * Declares the Retrofit endpoints for tutorial replays. One suspend call returns a cursor-paged
 * envelope of TutorialReplayInfo, and the other fetches the replay entry data.
 */
package com.bramenia.tutor.module.tutorialreplay.api

import com.bramenia.tutor.infra.network.retrofit.ListEnvelope
import com.bramenia.tutor.module.tutorialreplay.model.TutorialReplayEntry
import com.bramenia.tutor.module.tutorialreplay.model.TutorialReplayInfo
import retrofit2.http.GET
import retrofit2.http.Query

interface TutorialReplayService {
    /**
     * Retrofit leaves a null startCursor out of the query string.
     */
    @GET("/tutor-student-episode/android/tutorial/replays")
    suspend fun getReplays(
        @Query("startCursor") startCursor: String?,
        @Query("limit") limit: Int
    ): ListEnvelope<TutorialReplayInfo>

    @GET("/tutor-student-episode/android/tutorial/replays-entry")
    suspend fun getReplaysEntry(): TutorialReplayEntry

    companion object
}
