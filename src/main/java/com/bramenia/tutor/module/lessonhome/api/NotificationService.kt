/*
 * Declares a suspending Retrofit call that fetches one lesson's notification-bar entries, with the
 * lesson id filling the URL path.
 */
package com.bramenia.tutor.module.lessonhome.api

import com.bramenia.tutor.module.lessonhome.NotificationEntry
import retrofit2.http.GET
import retrofit2.http.Path

internal interface NotificationService {
    companion object;

    @GET("tutor-student-episode/android/v2/lessons/{lessonId}/notification-bars")
    suspend fun getNotificationEntry(@Path("lessonId") lessonId: Int): List<NotificationEntry>
}
