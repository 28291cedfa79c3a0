/*
 * Declares one Retrofit GET that fetches the extra renew entry for one of the current student's
 * lessons. The lesson id is inserted into the path.
 */
package com.bramenia.tutor.module.lessonhome.api

import com.bramenia.tutor.infra.api.retrofit.BaseApi
import com.bramenia.tutor.infra.api.retrofit.RetrofitManager
import com.bramenia.tutor.module.lessonhome.model.ExtraRenewEntry

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

class LessonApi(apiTag: String?): BaseApi(apiTag) {

    interface LessonService {

        /**
         * 续上课节入口
         */
        @GET("/tutor-student-lesson/android/students/current/lessons/{lessonId}/extra-renew-entry")
        fun getExtraRenewEntry(@Path("lessonId") lessonId: Int): Call<ExtraRenewEntry>

        companion object
    }

    /**
     * Kotlin's default lazy is synchronized, so the proxy is created only once, even if the first
     * accesses come from several threads.
     */
    val service: LessonService by lazy {
        RetrofitManager.ServiceCreator.create(LessonService::class.java)
    }
}
