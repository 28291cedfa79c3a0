/*
 * Singleton that sends concentration uploads through a Retrofit client of the same interface.
 */
package com.vallenix.tutor.live.module.studentvideo.concentration

import com.vallenix.tutor.live.network.api.ApiClient
import okhttp3.ResponseBody

object ConcentrationApi : ConcentrationApiService {

    override suspend fun upload(roomId: Int, teamId: Int, info: ConcentrationInfo): ResponseBody? {
        return service.upload(roomId, teamId, info)
    }

    /**
     * Built from the shared ApiClient on first access, not when the object loads.
     */
    val service: ConcentrationApiService by lazy {
        ApiClient.getRetrofit().create(ConcentrationApiService::class.java)
    }
}
