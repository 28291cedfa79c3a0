/*
 * Declares one suspend Retrofit GET for the current student's extra renew entry of a given lesson.
 */
package com.bramenia.tutor.module.lessonhome.api

import com.bramenia.tutor.module.lessonhome.ExtraRenewEntry

import retrofit2.http.GET
import retrofit2.http.Path

interface LessonService {
    companion object
    @GET("tutor-student-lesson/android/students/current/lessons/{lessonId}/extra-renew-entry")
    suspend fun getExtraRenewEntry(@Path("lessonId") lessonId: Int): ExtraRenewEntry
}
