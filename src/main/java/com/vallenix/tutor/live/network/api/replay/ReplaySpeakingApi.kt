/*
 * Wraps a Retrofit service for the replay gateway's speaking rank endpoint and returns an
 * unexecuted Call for one room, team and card, so the caller decides when and how to run it.
 */
package com.vallenix.tutor.live.network.api.replay

import com.vallenix.tutor.live.module.speaking.SpeakingRankBizData
import com.vallenix.tutor.live.network.api.ApiClient
import com.vallenix.tutor.live.network.api.BaseApi
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

class ReplaySpeakingApi : BaseApi() {

    interface SpeakingService {
        @GET("/tutor-replay-gateway/android/speaking/rooms/{roomId}/teams/{teamId}/cards/{cardId}/team-mean-star-rank")
        fun getSpeakingRank(@Path("roomId") roomId: Int,
                            @Path("teamId") teamId: Int,
                            @Path("cardId") cardId: Long): Call<SpeakingRankBizData>
    }

    private val service = ApiClient.getRetrofit().create(SpeakingService::class.java)

    /**
     * Takes cardId first but forwards the values in the path's order: room, team, card.
     */
    fun getSpeakingRank3(cardId: Long, roomId: Int, teamId: Int): Call<SpeakingRankBizData> {
        return service.getSpeakingRank(roomId, teamId, cardId)
    }

}
