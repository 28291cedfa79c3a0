/*
 * Reads speaking-card results in a room: one submission's score and the team's average-star
 * ranking. The constructor creates SpeakingService from ApiClient's shared Retrofit, and each
 * method returns an unexecuted Call. In these endpoints the quiz id is the speaking card id in the
 * URL.
 */
package com.vallenix.tutor.live.network.api;

import com.vallenix.tutor.live.module.speaking.SpeakingRankBizData;
import com.vallenix.tutor.live.module.speaking.SpeakingScore;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class SpeakingApi extends BaseApi {
    private SpeakingService speakingService;

    public SpeakingApi() {
        this.speakingService = ApiClient.getRetrofit().create(SpeakingService.class);
    }


    /**
     * quizId fills the cardId segment and teamId goes as a query parameter, e.g. room 10, quiz 99,
     * team 3 gives .../rooms/10/speaking-cards/99/speaking?teamId=3.
     */
    public Call<SpeakingScore> getSpeakingResult2(int roomId, long quizId, int teamId) {
        return speakingService.getSpeakingResult(roomId, quizId, teamId);
    }
    /**
     * Arguments follow the service's order, card id first, although the URL puts roomId before
     * cardId; path values bind by name, not position.
     */
    public Call<SpeakingRankBizData> getSpeakingRank2(long quizId, int roomId, int teamId) {
        return speakingService.getSpeakingRank(quizId,roomId, teamId);
    }

    public interface SpeakingService {

        @GET("/tutor-student-speaking/android/rooms/{roomId}/speaking-cards/{cardId}/speaking")
        Call<SpeakingScore> getSpeakingResult(
                @Path("roomId") int roomId,
                @Path("cardId") long quizId,
                @Query("teamId") int teamId
                );

        @POST("/tutor-student-speaking/android/speaking-cards/{cardId}/submit-by-score")
        Call<SpeakingScore> submitSpeakingScore(
                @Path("cardId") long speakingCardId,
                @Query("teamId") int teamId,
                @Query("score") double score,
                @Query("audioResourceId") String audioResourceId,
                @Query("submitType") int submitType);
        /***
         * 查询小组平均星级
         */
        @GET("/tutor-student-speaking/android/rooms/{roomId}/speaking-cards/{cardId}/teams/{teamId}/team-avg-star-rank")
        Call<SpeakingRankBizData> getSpeakingRank(
                @Path("cardId") long speakingCardId,
                @Path("roomId") int roomId,
                @Path("teamId") int teamId);
    }
}
