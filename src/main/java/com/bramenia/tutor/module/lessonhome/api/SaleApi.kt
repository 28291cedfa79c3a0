/*
 * Declares the Retrofit call that fetches the order adjustment for a lesson by its id. The service
 * is built lazily on first use.
 */
package com.bramenia.tutor.module.lessonhome.api

import com.bramenia.tutor.infra.api.retrofit.BaseApi
import com.bramenia.tutor.infra.api.retrofit.RetrofitManager
import com.bramenia.tutor.module.order.model.LessonAdjustment

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

class SaleApi(apiTag: String?): BaseApi(apiTag) {

    interface SaleService {

        /**
         * This path has no leading slash, so Retrofit resolves it relative to the base URL's path
         * rather than from the host root.
         */
        @GET("tutor-student-order/android/lesson-orders/adjustment/lessons/{lessonId}")
        fun getAdjustment(@Path("lessonId") lessonId: Int): Call<LessonAdjustment>

        companion object
    }

    val service: SaleService by lazy {
        RetrofitManager.ServiceCreator.create(SaleService::class.java)
    }
}
