/*
 * Asks the server whether the current product has unfinished lessons. The Boolean answer reaches
 * the caller's ApiCallback through the inherited enqueue.
 */
package com.vallenix.tutor.user.api

import com.bramenia.tutor.infra.api.retrofit.ApiCallback
import com.bramenia.tutor.infra.api.retrofit.BaseApi
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import retrofit2.Call
import retrofit2.http.GET

class UnfinishedCourseApi(apiTag: String?) : BaseApi(apiTag) {
    fun checkUnfinished(apiCallback: ApiCallback<Boolean>) {
        enqueue(service.checkUnfinishedCourse(), apiCallback)
    }

    /**
     * Built by RetrofitClient.create2 on the first checkUnfinished call and reused afterwards.
     */
    private val service: UnfinishedCourseService by lazy {
        RetrofitClient.create2(UnfinishedCourseService::class.java)
    }

    private interface UnfinishedCourseService {
        @GET("tutor-student-episode/android/v2/products/current/has-unfinished-lessons")
        fun checkUnfinishedCourse(): Call<Boolean>

        companion object
    }
}
