/*
 * Wraps reward endpoints: a team's summed score in a room, an episode's reward rankings and a
 * room's team score rank lists. The constructor creates RewardService from ApiClient's shared
 * Retrofit, and each method returns an unexecuted Call for the caller to run.
 */
package com.vallenix.tutor.live.network.api;

import com.vallenix.tutor.live.data.reward.RewardRankingResult;
import com.vallenix.tutor.live.data.reward.RewardScore;
import com.vallenix.tutor.live.data.stimulation.RankList;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public class RewardApi extends BaseApi {
    private RewardService rewardService;

    public RewardApi() {
        this.rewardService = ApiClient.getRetrofit().create(RewardService.class);
    }

    /**
     * roomId and teamId both fill path segments of the sum-score URL.
     */
    public Call<RewardScore> getScore2(int roomId, int teamId) {
        return rewardService.getScore(roomId, teamId);
    }

    public Call<List<RewardRankingResult>> getRankingList2(int episodeId) {
        return rewardService.getRankingList(episodeId);
    }

    /**
     * Reaches the replay gateway's team-score service, not the reward services used by the other
     * two calls.
     */
    public Call<List<RankList>> getTeamScoreRankList3(int roomId) {
        return rewardService.getTeamScoreRankList(roomId);
    }


    /**
     * Paths begin with a slash, so they are resolved from the host root and ignore any path in the
     * base URL.
     */
    public interface RewardService {

        @GET("/tutor-live-reward/android/reward/rooms/{roomId}/teams/{teamId}/sum-score")
        Call<RewardScore> getScore(
                @Path("roomId") int roomId,
                @Path("teamId") int teamId
        );


        @GET("/tutor-student-reward/android/rewards/rankings/{rankId}")
        Call<RewardRankingResult> getRanking(
                @Path("rankId") long rankId
        );
        /**
         * 获取上课奖榜单列表
         */
        @GET("/tutor-student-reward/android/rewards/rankings/episodes/{episodeId}")
        Call<List<RewardRankingResult>> getRankingList(
                @Path("episodeId") int episodeId);


        /**
         * 获取学习赋能榜单列表
         */
        @GET("/tutor-replay-gateway/android/team-score/rooms/{roomId}/episode-rank-lists")
        Call<List<RankList>> getTeamScoreRankList(
                @Path("roomId") int roomId);

    }
}
