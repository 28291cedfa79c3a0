/*
 * Retrofit declaration of the GET app-direct endpoint. The four device identifiers are sent as
 * query parameters, and a null imei is left out.
 */
package com.vallenix.tutor.module.appdirect

import retrofit2.http.GET
import retrofit2.http.Query

interface AppDirectService {
    companion object

    @GET("tutor-primary-advert/android/app-direct")
    suspend fun getAppDirect(
        @Query("imei")
        imei: String?,
        @Query("sign")
        sign: String,
        @Query("androidId")
        androidId: String,
        @Query("oaid")
        oaid: String
    ): AppDirect
}
