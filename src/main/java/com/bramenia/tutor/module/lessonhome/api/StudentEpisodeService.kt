/*
 * Declares suspending Retrofit calls for a lesson's home data. The common and user-specific
 * details each come in a learner variant and a variant under a mentors path segment. There are
 * also calls for room keys per episode and for hiding a product.
 */
package com.bramenia.tutor.module.lessonhome.api

import com.bramenia.tutor.module.lesson.base.model.LessonEpisodeCard
import com.bramenia.tutor.module.lesson.base.model.UserSpecificLessonDetail
import com.bramenia.tutor.module.lessonhome.RoomKeyWithEpisodeId
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface StudentEpisodeService {

    @POST("tutor-student-episode/android/products/current/hide")
    suspend fun hideProduct(@Query("productId") productId: Int, @Query("hide") hide: Boolean)

    @GET("tutor-student-episode/android/v2/lessons/{lessonId}/common")
    suspend fun getCommonLessonDetail(@Path("lessonId") lessonId: Int): LessonEpisodeCard

    @GET("tutor-student-episode/android/v2/mentors/lessons/{lessonId}/common")
    suspend fun getMentorCommonLessonDetail(@Path("lessonId") lessonId: Int): LessonEpisodeCard

    /**
     * quitFromEpisodeIds is sent unchanged as a single query value, unlike episodeIds below, which
     * is a list.
     */
    @GET("tutor-student-episode/android/v2/lessons/{lessonId}/user-specific")
    suspend fun getUserSpecificLessonDetail(
        @Path("lessonId") lessonId: Int,
        @Query("quitFromEpisodeIds") quitFromEpisodeIds: String
    ): UserSpecificLessonDetail

    @GET("tutor-student-episode/android/v2/mentors/lessons/{lessonId}/user-specific")
    suspend fun getMentorSpecificLessonDetail(
        @Path("lessonId") lessonId: Int,
        @Query("quitFromEpisodeIds") quitFromEpisodeIds: String
    ): UserSpecificLessonDetail

    /**
     * Retrofit repeats the parameter once per list element, so [3, 7] becomes
     * episodeIds=3&episodeIds=7.
     */
    @GET("tutor-student-episode/android/v2/lessons/{lessonId}/room-keys")
    suspend fun getRoomKeys(
        @Path("lessonId") lessonId: Int,
        @Query("episodeIds") episodeIds: List<Int>
    ): List<RoomKeyWithEpisodeId>

    companion object
}
