/*
 * Retrofit definition of the pick assistant GET. The group id goes out as bundleId, and callers
 * set either studyPhase or grade. Because both default to null, whichever is unset is omitted from
 * the URL.
 */
package com.bramenia.tutor.module.lessonlist.group

import retrofit2.http.GET
import retrofit2.http.Query

interface LessonGroupService {

    @GET("/tutor-student-lesson/android/bundle-assistant/zone")
    suspend fun getGroupPickAssistant(@Query("bundleId") lessonGroupId: Int,
                                      @Query("channelId") channelId: Int,
                                      @Query("studyPhase") studyPhase: String? = null,
                                      @Query("grade") gradeId: Int? = null): LessonGroupPickAssistant?

    companion object
}
