/*
 * Declares two POST calls keyed by lesson, team and exercise ids. Neither returns content, so a
 * caller learns only whether the call succeeded or threw.
 */
package com.bramenia.tutor.module.littleteacher.api

import com.bramenia.tutor.module.littleteacher.model.AnswerSheetItem
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Exercise submission endpoints for the little-teacher quiz, against `tutor-lesson-exercise`.
 */
interface LittleTeacherExerciseService {

    @POST(
        "/tutor-lesson-exercise/android/lessons/{lessonId}/teams/{teamId}" +
            "/exercises/{exerciseId}/answers"
    )
    /**
     * The list goes out as the JSON-converted request body; the name orderItemIds does not appear
     * in the request.
     */
    suspend fun submitAnswer(
        @Path("lessonId") lessonId: Int,
        @Path("teamId") teamId: Int,
        @Path("exerciseId") exerciseId: Long,
        @Body orderItemIds: List<AnswerSheetItem>,
    )

    @POST(
        "/tutor-lesson-exercise/android/lessons/{lessonId}/teams/{teamId}" +
            "/exercises/{exerciseId}/submit-exercise"
    )
    /**
     * Sends no body; the three path ids alone select the exercise to submit.
     */
    suspend fun submitExercise(
        @Path("lessonId") lessonId: Int,
        @Path("teamId") teamId: Int,
        @Path("exerciseId") exerciseId: Long,
    )

    companion object
}
