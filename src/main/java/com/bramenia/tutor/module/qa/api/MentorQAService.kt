/*
 * Retrofit endpoints for the Q&A feature. One fetches the coming entry. The other fetches a page
 * of episodes, filtered by whether they have finished and paged by a cursor and a limit.
 */
package com.bramenia.tutor.module.qa.api

import com.bramenia.tutor.infra.network.retrofit.ListEnvelope
import com.bramenia.tutor.module.qa.model.MentorQAEntry
import com.bramenia.tutor.module.qa.model.MentorQAEpisode
import retrofit2.http.GET
import retrofit2.http.Query

internal interface MentorQAService {

    @GET("/tutor-student-episode/android/v2/mentor-qa-episode/coming-agenda")
    suspend fun requestMentorQAEntry(): MentorQAEntry

    @GET("/tutor-student-episode/android/v2/mentor-qa-episode")
    suspend fun requestMentorQAList(
        @Query("episodeFinished") episodeFinished: Boolean,
        @Query("startCursor") startCursor: String?,
        @Query("limit") limit: Int
    ): ListEnvelope<MentorQAEpisode>


    companion object
}
