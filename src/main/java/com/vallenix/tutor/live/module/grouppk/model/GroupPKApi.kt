/*
 * Fetches the ranking of one group PK round from the server through a Retrofit service, turning
 * network I/O failures into a null result.
 */
package com.vallenix.tutor.live.module.grouppk.model

import com.vallenix.tutor.live.engine.lecture.userdata.GroupPKRoundInfo
import com.vallenix.tutor.live.network.api.ApiClient
import retrofit2.http.GET
import retrofit2.http.Path
import java.io.IOException

class GroupPKApi {

    private interface GroupPKRoundService {
        /**
         * Each argument fills the placeholder of the same name; Retrofit URL-encodes the string
         * pkRoundKey by default.
         */
        @GET("/tutor-live-group-room/android/group-pk/rooms/{roomId}/teams/{teamId}/team-group-pk-units/{teamGroupPKUnitId}/ranks/{pkRoundType}/{pkRoundKey}/{pkSettleTime}")
        suspend fun getGroupPKRoundInfo(
                @Path("roomId") roomId: Int,
                @Path("teamId") teamId: Int,
                @Path("teamGroupPKUnitId") teamGroupPK: Int,
                @Path("pkRoundType") pkRoundType: Int,
                @Path("pkRoundKey") pkRoundKey: String,
                @Path("pkSettleTime") pkSettleTime: Long): GroupPKRoundInfo
    }

    /**
     * Created on the first fetch, so constructing GroupPKApi does no Retrofit work.
     */
    private val service: GroupPKRoundService by lazy {
        ApiClient.getRetrofit().create(GroupPKRoundService::class.java)
    }

    suspend fun fetchGroupPKRoundInfo(
            roomId: Int,
            teamId: Int,
            teamGroupPKUnitId: Int,
            pkRoundType: Int,
            pkRoundKey: String,
            pkSettleTime: Long): GroupPKRoundInfo? {
        return try {
            service.getGroupPKRoundInfo(roomId, teamId, teamGroupPKUnitId, pkRoundType, pkRoundKey, pkSettleTime)
        } catch (e: IOException) {
            null
        }
    }
}
