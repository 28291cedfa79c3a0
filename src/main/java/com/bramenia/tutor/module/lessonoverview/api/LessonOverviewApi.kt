/*
 * Loads one lesson's details and its important notice from the student lesson endpoints. Each
 * public method wraps a call on a lazily created Retrofit service and hands it, with the caller's
 * callback, to the base class `enqueue`.
 */
package com.bramenia.tutor.module.lessonoverview.api

import com.bramenia.tutor.infra.api.retrofit.ApiCallback
import com.bramenia.tutor.infra.api.retrofit.BaseApi
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.model.common.lesson.ImportantNotice
import com.bramenia.tutor.model.common.lesson.Lesson
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

class LessonOverviewApi(apiTag: String?) : BaseApi(apiTag) {
    private val service by lazy { RetrofitClient.createService(LessonService::class.java) }

    /**
     * `teamId`, `gradeId` and `keyfrom` are always sent as query parameters, unchanged.
     */
    fun loadLesson(lessonId: Int, teamId: Int, gradeId: Int, keyfrom: String, apiCallback: ApiCallback<Lesson>) {
        enqueue(service.getLesson(lessonId, teamId, gradeId, keyfrom), apiCallback)
    }

    fun loadImportantNotice(lessonId: Int, apiCallback: ApiCallback<ImportantNotice>) {
        enqueue(service.getImportantNotice(lessonId), apiCallback)
    }

    private interface LessonService {
        /**
         * These paths have no leading "/", so Retrofit resolves them relative to the base URL's
         * path, not from the host root.
         */
        @GET("tutor-student-lesson/android/lessons/{lessonId}")
        fun getLesson(
            @Path("lessonId") lessonId: Int,
            @Query("teamId") teamId: Int,
            @Query("gradeId") gradeId: Int,
            @Query("keyfrom") keyfrom: String
        ): Call<Lesson>

        @GET("tutor-student-lesson/android/lessons/{lessonId}/important-notice")
        fun getImportantNotice(@Path("lessonId") lessonId: Int): Call<ImportantNotice>

        companion object
    }
}
