/*
 * Declares a Retrofit service that sends an imei and a sign as query parameters in a POST to a
 * start path. The service instance is built from RetrofitClient.
 */
package com.vallenix.tutor.support.collectKeyData

import com.vallenix.tutor.api.retrofit.BaseApi
import com.vallenix.tutor.support.network.retrofit.RetrofitClient
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

class CollectDailyKeyProcessDataApi : BaseApi(null) {
    private interface CollectDailyKeyProcessService {
        @POST("tutor-student-app/android/start")
        fun collectDailyKeyProcessData(@Query("imei") imei: String, @Query("sign") sign: String): Call<Unit>

        companion object
    }

    /**
     * The service is created on first access only; Kotlin's default lazy mode synchronises that
     * first creation.
     */
    private val service: CollectDailyKeyProcessService by lazy {
        RetrofitClient.create(CollectDailyKeyProcessService::class.java)
    }
}
