/*
 * Posts replay watch statistics to the replay gateway as a raw JSON request body, through a
 * Retrofit service created from the shared ApiClient.
 */
package com.vallenix.tutor.live.network.api

import com.vallenix.tutor.live.common.data.BaseData
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

class EpisodeGatewayApi : BaseApi() {

    private interface EpisodeGatewayService {

        @POST("/tutor-replay-gateway/android/replay/stat")
        fun uploadReplayWatchStat(@Body uploadWatchRecordBody: RequestBody): Call<Unit>
    }

    data class UploadWatchRecordBody(val data: List<String> = listOf()): BaseData()

    private val service = ApiClient.getRetrofit().create(EpisodeGatewayService::class.java)

    fun uploadWatchStat(records: String): Call<Unit> {
        /**
         * records is sent unchanged, so the caller must pass text that is already JSON.
         */
        val body = RequestBody.create(MediaType.parse("application/json"), records)
        return service.uploadReplayWatchStat(body)
    }
}
