/*
 * Declares one suspend Retrofit GET for the current student's lesson renew entry of a given
 * lesson.
 */
package com.bramenia.tutor.module.lessonhome.api

import com.bramenia.tutor.module.lessonhome.LessonRenewEntry

import retrofit2.http.GET
import retrofit2.http.Path

interface LessonRenewService {
    companion object
    @GET("tutor-student-lesson-renew/android/students/current/lessons/{lessonId}/lesson-renew-entry")
    suspend fun getLessonRenewEntry(@Path("lessonId") lessonId: Int): LessonRenewEntry
}
