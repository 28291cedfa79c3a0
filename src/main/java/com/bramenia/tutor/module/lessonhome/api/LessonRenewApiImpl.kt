/*
 * Declares one Retrofit GET that requests the lesson renew entry for a lesson of the current
 * student. The lesson id is placed in the path. The service proxy is built on first access to
 * service.
 */
package com.bramenia.tutor.module.lessonhome.api

import com.bramenia.tutor.infra.api.retrofit.BaseApi
import com.bramenia.tutor.infra.api.retrofit.RetrofitManager
import com.bramenia.tutor.module.lessonhome.model.LessonRenewEntry

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

class LessonRenewApiImpl(apiTag: String?) : BaseApi(apiTag) {

    interface LessonRenewService {

        /**
         * The lessonId path segment is filled from the Int argument.
         */
        @GET("/tutor-student-lesson-renew/android/students/current/lessons/{lessonId}/lesson-renew-entry")
        fun requestLessonRenewEntry(@Path("lessonId") lessonId: Int): Call<LessonRenewEntry>

        companion object
    }

    val service: LessonRenewService by lazy {
        RetrofitManager.ServiceCreator.create(LessonRenewService::class.java)
    }
}
