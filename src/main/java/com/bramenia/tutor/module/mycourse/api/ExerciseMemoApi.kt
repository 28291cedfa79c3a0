/*
 * Declares a Retrofit service that fetches the exercise memo entry for one grade.
 */
package com.bramenia.tutor.module.mycourse.api

import com.bramenia.tutor.infra.api.retrofit.BaseApi
import com.bramenia.tutor.infra.api.retrofit.RetrofitManager
import com.bramenia.tutor.module.mycourse.model.ExerciseMemoEntry
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

class ExerciseMemoApi(apiTag: String?) : BaseApi(apiTag) {

    /**
     * The service is created on first access through RetrofitManager, not when the API object is
     * built.
     */
    private val service by lazy {
        RetrofitManager.createService(ExerciseMemoService::class.java)
    }

    interface ExerciseMemoService {

        /**
         * The gradeId value is sent as a query parameter, and the returned Call does nothing until
         * it is executed or enqueued.
         */
        @GET("/tutor-exercise-gateway/android/exercise-memo/entry")
        fun getExerciseMemoEntry(@Query("gradeId") gradeId: Int): Call<ExerciseMemoEntry>

        companion object
    }
}
