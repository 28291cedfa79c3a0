/*
 * Declares Retrofit GET endpoints on the replay gateway for a video interaction's per-student
 * score rank and per-team average-star rank. Unlike the live API, the parameters come in the order
 * room id, team id, interaction id. The star endpoint's path segment is team-mean-star-rank. The
 * service is built from the shared Retrofit instance on first access.
 */
package com.vallenix.tutor.live.module.videointeraction.rank

import com.vallenix.tutor.live.network.api.BaseApi
import com.vallenix.tutor.live.network.api.ApiClient
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

class VideoInteractionRankReplayApi : BaseApi() {

    /**
     * Created once, on first access; callers must pass arguments in this interface's order, not
     * the live API's.
     */
    internal val service: VideoInteractionRankService by lazy {
        ApiClient.getRetrofit().create(VideoInteractionRankService::class.java)
    }

    /**
     * 回放接口说明：视频互动排行
     */
    interface VideoInteractionRankService {

        /**
         * 接口说明：获取学生个人分数排行
         */
        @GET("/tutor-replay-gateway/android/video-interaction/rooms/{roomId}/teams/{teamId}/interactions/{videoInteractionId}/team-student-score-rank")
        fun getTeamStudentScoreRank(@Path("roomId") roomId: Int,
                                    @Path("teamId") teamId: Int,
                                    @Path("videoInteractionId") videoInteractionId: Long): Call<ScoreRankBizData>


        /**
         * 接口说明：获取团队平均星星数排行
         */
        @GET("/tutor-replay-gateway/android/video-interaction/rooms/{roomId}/teams/{teamId}/interactions/{videoInteractionId}/team-mean-star-rank")
        fun getTeamAvgStarRank(@Path("roomId") roomId: Int,
                               @Path("teamId") teamId: Int,
                               @Path("videoInteractionId") videoInteractionId: Long): Call<TeamAvgStarRankBizData>

        companion object
    }
}
