/*
 * Declares Retrofit GET endpoints on the live gateway for a video interaction's per-student score
 * rank and per-team average-star rank. Both take the interaction id, room id and team id, in that
 * order, and fill them into the URL path. The service is built from the shared Retrofit instance
 * on first access.
 */
package com.vallenix.tutor.live.module.videointeraction.rank

import com.vallenix.tutor.live.network.api.BaseApi
import com.vallenix.tutor.live.network.api.ApiClient
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

class VideoInteractionRankLiveApi : BaseApi() {

    /**
     * Created once, on first access; each method returns a Call that does nothing until it is
     * executed or enqueued.
     */
    internal val service: VideoInteractionRankService by lazy {
        ApiClient.getRetrofit().create(VideoInteractionRankService::class.java)
    }

    /**
     * 接口说明：视频互动排行
     */
    interface VideoInteractionRankService {

        /**
         * 接口说明：获取学生个人分数排行
         */
        @GET("/tutor-live-video-interaction/android/video-interaction-rank/{videoInteractionId}/rooms/{roomId}/teams/{teamId}/team-student-score-rank")
        fun getTeamStudentScoreRank(@Path("videoInteractionId") videoInteractionId: Long,
                                    @Path("roomId") roomId: Int,
                                    @Path("teamId") teamId: Int): Call<ScoreRankBizData>


        /**
         * 接口说明：获取团队平均星星数排行
         */
        @GET("/tutor-live-video-interaction/android/video-interaction-rank/{videoInteractionId}/rooms/{roomId}/teams/{teamId}/team-avg-star-rank")
        fun getTeamAvgStarRank(@Path("videoInteractionId") videoInteractionId: Long,
                               @Path("roomId") roomId: Int,
                               @Path("teamId") teamId: Int): Call<TeamAvgStarRankBizData>

        companion object
    }
}
