/*
 * Declares one suspend Retrofit GET that loads the exercise detail of a little teacher within an
 * episode, identified by lesson, team and episode ids and a Long littleTeacherId.
 */
package com.bramenia.tutor.module.lessonhome.api

import com.bramenia.tutor.module.lessonhome.LittleTeacherDetail

import retrofit2.http.GET
import retrofit2.http.Path

interface LittleTeacherService {
    companion object
    @GET("tutor-exercise-gateway/android/students/current/lessons/{lessonId}/teams/{teamId}/episodes/{episodeId}/little-teachers/{littleTeacherId}/exercise")
    suspend fun getLittleTeacherExerciseDetail(
        @Path("lessonId") lessonId: Int,
        @Path("teamId") teamId: Int,
        @Path("episodeId") episodeId: Int,
        @Path("littleTeacherId") littleTeacherId: Long,
    ): LittleTeacherDetail
}
