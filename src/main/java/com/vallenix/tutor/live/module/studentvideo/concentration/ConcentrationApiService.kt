/*
 * Declares the suspending Retrofit call that posts a ConcentrationInfo body to a team's focus-info
 * endpoint.
 */
package com.vallenix.tutor.live.module.studentvideo.concentration

import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface ConcentrationApiService {

    /**
     * roomId and teamId fill the matching placeholders in this path.
     */
    @POST("/tutor-live-group-room/android/rooms/{roomId}/teams/{teamId}/focus-info")
    suspend fun upload(
            @Path("roomId") roomId: Int,
            @Path("teamId") teamId: Int,
            @Body info: ConcentrationInfo
    ): ResponseBody?
}
