/*
 * Fetches the current student's renew entry through a callback-style Retrofit call. The service
 * interface sits inside the API class that uses it.
 */
package com.bramenia.tutor.module.mycourse.api

import com.bramenia.tutor.infra.api.retrofit.ApiCallback
import com.bramenia.tutor.infra.api.retrofit.BaseApi
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.module.mycourse.RenewEntry
import retrofit2.Call
import retrofit2.http.GET

/**
 * 续费入口 接口
 */
class LessonRenewApiImpl(apiTag: String?) : BaseApi(apiTag){

    fun fetchRenewEntry(apiCallback: ApiCallback<RenewEntry>) {
        // Passes the not-yet-executed Call and the callback to BaseApi's enqueue, which runs it
        // and delivers the result.
        enqueue(
            service.requestRenewEntry(),
            apiCallback
        )
    }

    /**
     * Created on first access, so the Retrofit proxy only exists once fetchRenewEntry first runs.
     */
    private val service by lazy {
        RetrofitClient.create(LessonRenewService::class.java)
    }

    internal interface LessonRenewService {
        /**
         * 请求 续费信息
         */
        @GET("/tutor-student-lesson-renew/android/students/current/lesson-renew-entry")
        fun requestRenewEntry(): Call<RenewEntry>

        companion object
    }
}
