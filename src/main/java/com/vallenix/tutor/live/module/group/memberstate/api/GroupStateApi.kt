/*
 * Wraps a Retrofit service that reads one group's interaction result for a keynote page and index.
 * The service is built lazily from the shared ApiClient Retrofit instance on first use. fetchState
 * turns IO failures into null.
 */
package com.vallenix.tutor.live.module.group.memberstate.api

import com.vallenix.tutor.live.network.api.ApiClient
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import java.io.IOException

class GroupStateApi {

    private val service: GroupStateService by lazy { ApiClient.getRetrofit().create(GroupStateService::class.java) }

    private interface GroupStateService {
        /**
         * episodeId and groupId fill the path, and keynotePageId and index go in the query string.
         */
        @GET("/tutor-live-group-room/android/rooms/{episodeId}/groups/{groupId}/group-interaction-result")
        suspend fun getState(
            @Path("episodeId") episodeId: Int,
            @Path("groupId") groupId: Int,
            @Query("keynotePageId") keynotePageId: Int,
            @Query("index") index: Int
        ): HttpWebInteractionState?
    }

    suspend fun fetchState(episodeId: Int, groupId: Int, keynotePageId: Int, index: Int): HttpWebInteractionState? {
        // Only IOException is caught, so any other exception still reaches the caller.
        return try {
        service.getState(
            episodeId = episodeId, groupId = groupId,
            keynotePageId = keynotePageId, index = index
        )
        } catch (e: IOException) {
            // ignore if error
            null
        }
    }
}
