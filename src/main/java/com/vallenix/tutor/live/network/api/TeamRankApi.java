/*
 * Fetches one team-score rank list of a room from the replay gateway, sending the caller's team as
 * a query parameter; the constructor creates the service from ApiClient's shared Retrofit.
 */
package com.vallenix.tutor.live.network.api;

import com.vallenix.tutor.live.data.stimulation.RankList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class TeamRankApi {
    private TeamRankService teamRankService;

    public TeamRankApi() {
        this.teamRankService = ApiClient.getRetrofit().create(TeamRankService.class);
    }

    public Call<RankList> getRankList2(long rankId, int roomId, int teamId) {
        // Reorders the wrapper's rankId, roomId, teamId into the service's roomId, rankId, teamId.
        return teamRankService.getRankList(roomId, rankId, teamId);
    }

    private interface TeamRankService {

        /***
         * 查询小组总星数排名
         */
        @GET("/tutor-replay-gateway/android/team-score/rooms/{roomId}/episode-rank-lists/{rankId}")
        Call<RankList> getRankList(
                @Path("roomId") int roomId,
                @Path("rankId") long rankId,
                @Query("teamId") int teamId
        );

    }
}
