/*
 * Declares two Retrofit calls, each with an absolute URL, so the Retrofit base URL is not used for
 * either.
 */
package com.vallenix.tutor.live.helper

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

internal interface Service {
    /**
     * The episodeId argument is sent as the roomId query parameter, alongside version.
     */
    @GET("https://scheduler.example/tutor-live-traffic-scheduler/android/assign/rs?userType=student")
    fun fetchAllRsServer(@Query("roomId") episodeId: Int, @Query("version") version: String): Call<ServerListResponse>

    /**
     * Returns the raw ResponseBody, which the caller must read or close itself.
     */
    @POST("http://qa-config.example/tutor-live-qa-config/api/backdoor/disable/rs")
    fun disconnectRsServer(@Body body: DisconnectRsRequestBody): Call<ResponseBody>
}
