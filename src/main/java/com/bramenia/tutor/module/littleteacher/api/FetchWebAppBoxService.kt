/*
 * Declares the Retrofit GET call that returns the web app box wrappers for one question of an
 * exercise, with the exercise id in the path.
 */
package com.bramenia.tutor.module.littleteacher.api

import com.bramenia.tutor.module.littleteacher.webapp.WebAppBoxWrapper
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface FetchWebAppBoxService {
    /**
     * The Kotlin parameter episodeId is sent as the query sceneId, and questionId is sent as
     * questionIds.
     */
    @GET("/tutor-exercise-gateway/android/exercises/{exerciseId}/animatic-slide-questions")
    @Suppress("unused")
    suspend fun fetchWebAppBox(
        @Path("exerciseId") exerciseId: Long,
        @Query("sceneId") episodeId: Long,
        @Query("sceneType") sceneType: Int,
        @Query("questionIds") questionId: Long,
    ): List<WebAppBoxWrapper>

    companion object
}
