/*
 * A Retrofit interface for the bundle-assistant zone request, which returns its
 * LessonGroupPickAssistant through a coroutine Deferred.
 */
package com.bramenia.tutor.highschool.module.lessonlist.group

import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Query

interface LessonGroupService {
    /**
     * studyPhase and grade default to null, and Retrofit leaves null query values out of the URL.
     */
    @GET("/tutor-student-lesson/android/bundle-assistant/zone")
    fun getGroupPickAssistantAsync(
        @Query("bundleId") bundleId: Int,
        @Query("channelId") channelId: Int,
        @Query("studyPhase") studyPhase: String? = null,
        @Query("grade") grade: Int? = null
    ): Deferred<LessonGroupPickAssistant>

    companion object
}
