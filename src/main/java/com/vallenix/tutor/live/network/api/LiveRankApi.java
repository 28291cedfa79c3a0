/*
 * Fetches team ranking lists through the shared Retrofit instance: a room's reward rank list for a
 * team, and the latest team score ranking for an episode.
 */
package com.vallenix.tutor.live.network.api;

import com.vallenix.tutor.live.data.stimulation.RankList;
import com.vallenix.tutor.live.data.stimulation.liveRank.LiveRankListGroup;
import com.vallenix.tutor.live.data.stimulation.liveRank.TeamEpisodeRewardRankList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class LiveRankApi {
    /**
     * Created once in the constructor from ApiClient.getRetrofit(). Every request path starts with
     * "/", so it resolves from the host root of that base URL.
     */
    private LiveRankService service;


    private interface LiveRankService {
        @Deprecated
        @GET("/tutor-student-ranklist/android/teams/{teamId}/reward-ranks-of-students")
        Call<LiveRankListGroup> getRewardRank(@Path("teamId") int teamId);

        /**
         * 获取工作组班花、班草
         *
         * @param roomId 直播间id
         * @param teamId 工作组id
         */
        @GET("/tutor-live-reward/android/reward/rooms/{roomId}/teams/{teamId}/rank-list")
        Call<TeamEpisodeRewardRankList> getTeamEpisodeRewardRankList(@Path("roomId") int roomId,
                                                                     @Path("teamId") int teamId);


        /**
         * 获取某个工作组的组间得分排名.
         */
        @GET("/tutor-live-reward/android/team-scores/episodes/{episodeId}/episode-rank-lists/latest")
        Call<RankList> getTeamScoreRankList(@Path("episodeId") int episodeId, @Query("teamId") int teamId);

    }

    public LiveRankApi() {
        this.service = ApiClient.getRetrofit().create(LiveRankService.class);
    }

    /**
     * 获取工作组班花、班草
     *
     * @param roomId 直播间id
     * @param teamId 工作组id
     */
    public Call<TeamEpisodeRewardRankList> getTeamEpisodeRewardRankList2(int roomId,
                                                                         int teamId) {
        // Keyed by room rather than episode, unlike the score ranking below.
        return service.getTeamEpisodeRewardRankList(roomId, teamId);
    }

    /**
     * For episode 20 and team 3, this requests
     * /tutor-live-reward/android/team-scores/episodes/20/episode-rank-lists/latest?teamId=3 on the
     * shared base URL's host.
     */
    public Call<RankList> getTeamScoreRankList2(int episodeId, int teamId) {
        return service.getTeamScoreRankList(episodeId, teamId);
    }

}
