/*
 * Declares Retrofit suspend endpoints for the lesson service; each call suspends until the
 * response body is converted to its declared return type.
 */
package com.bramenia.tutor.module.order.api

import com.bramenia.tutor.model.common.lesson.Lesson

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface LessonService {

    @GET("tutor-student-lesson/android/lessons/{id}")
    suspend fun getLesson(@Path("id") lessonId: Int,
                          @Query("teamId") teamId: Int,
                          @Query("gradeId") gradeId: Int,
                          @Query("keyfrom") keyfrom: String): Lesson

    /**
     * Sends currentLessonId as firstLessonId and aimLessonId as secondLessonId, so the argument
     * order decides which lesson the server sees as first.
     */
    @GET("tutor-student-lesson/android/students/assessments/lessons/level")
    suspend fun shouldNotCheckAssessmentBeforeTransfer(@Query("firstLessonId") currentLessonId: Int,
                                                       @Query("secondLessonId") aimLessonId: Int): Boolean

    companion object
}
