/*
 * Declares the Retrofit GET call for the current student's entry into a little-teacher exercise;
 * ExerciseEntryRepository implements this interface and delegates to a generated proxy.
 */
package com.bramenia.tutor.module.littleteacher.api

import com.bramenia.tutor.module.littleteacher.model.ExerciseEntry
import retrofit2.http.GET
import retrofit2.http.Path

interface LittleTeacherExerciseEntryService {

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path, not the
     * host root.
     */
    @GET(
        "tutor-exercise-gateway/android/students/current/lessons/{lessonId}/teams/" +
            "{teamId}/episodes/{episodeId}/little-teachers/{littleTeacherId}/entry"
    )
    suspend fun getLittleTeacherExerciseEntry(
        @Path("lessonId") lessonId: Int,
        @Path("teamId") teamId: Int,
        @Path("episodeId") episodeId: Int,
        @Path("littleTeacherId") littleTeacherId: Long,
    ): ExerciseEntry

    companion object
}
