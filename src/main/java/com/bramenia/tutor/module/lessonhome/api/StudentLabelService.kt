/*
 * Declares a suspending POST that marks a jam as read. The type parameter defaults to
 * READ_JAM_REPORT when the caller omits it.
 */
package com.bramenia.tutor.module.lessonhome.api

import retrofit2.http.POST
import retrofit2.http.Query

internal interface StudentLabelService {
    @POST("tutor-student-label/android/labels/jam")
    suspend fun readJam(
        @Query("jamIds") jamIds: Int,
        @Query("type") type: String = "READ_JAM_REPORT"
    )

    companion object
}
