/*
 * Declares a Retrofit endpoint that fetches the material list for one lesson, and creates the
 * service implementation lazily through the base API class.
 */
package com.bramenia.tutor.module.material.api

import com.bramenia.tutor.infra.api.retrofit.BaseApi
import com.bramenia.tutor.module.material.model.LessonMaterialListItem
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

internal class StudentEpisodeApi protected constructor() : BaseApi(null) {

    private interface StudentEpisodeService {

        companion object

        /**
         * The lessonId argument fills the {lessonId} path segment; the returned Call does nothing
         * until it is executed or enqueued.
         */
        @GET("/tutor-student-episode/android/lessons/{lessonId}/materials")
        fun getMaterialList(@Path("lessonId") lessonId: Int): Call<List<LessonMaterialListItem>>
    }

    /**
     * Built by createService on first access, then reused.
     */
    private val service: StudentEpisodeService by lazy { createService(StudentEpisodeService::class.java) }

}
