/*
 * Declares a suspending Retrofit call that fetches one lesson's order adjustment, with the lesson
 * id filling the URL path.
 */
package com.bramenia.tutor.module.lessonhome.api

import com.bramenia.tutor.module.order.model.LessonAdjustment
import retrofit2.http.GET
import retrofit2.http.Path

internal interface OrderService {
    companion object;

    @GET("tutor-student-order/android/lesson-orders/adjustment/lessons/{lessonId}")
    suspend fun getAdjustment(@Path("lessonId") lessonId: Int): LessonAdjustment
}
