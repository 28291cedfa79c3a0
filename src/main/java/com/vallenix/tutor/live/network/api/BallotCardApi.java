/*
 * Retrofit client for an episode's ballot-card endpoints. It covers the list of answers with
 * statistics, one card's student answer with statistic, and answer submission. A service is
 * created from the shared ApiClient Retrofit instance when each BallotCardApi is built. Only the
 * list fetch has a wrapper method; other calls go through the public service.
 */
package com.vallenix.tutor.live.network.api;

import com.vallenix.tutor.live.data.ballotcard.BallotCardAnswer;
import com.vallenix.tutor.live.data.ballotcard.BallotCardAnswerWithStatistic;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public final class BallotCardApi extends BaseApi
{
    /**
     * Public so callers such as BallotCardModule can call getStudentAnswer directly.
     */
    public final BallotCardService service = ApiClient.getRetrofit().create(BallotCardService.class);

    public final Call<List<BallotCardAnswerWithStatistic>> fetchAnswerWithStatistics(int episodeId)
    {
        return service.getAnswerWithStatisticList(episodeId);
    }

    public interface BallotCardService
    {
        /**
         * The leading slash makes Retrofit resolve the path from the host root, dropping any path
         * on the base URL.
         */
        @GET("/tutor-live-ballot/android/episodes/{episodeId}/ballot-cards/answers")
        Call<List<BallotCardAnswerWithStatistic>> getAnswerWithStatisticList(@Path("episodeId") int episodeId);

        @GET("/tutor-live-ballot/android/episodes/{episodeId}/ballot-cards/{cardId}/answer-with-statistic")
        Call<BallotCardAnswerWithStatistic> getStudentAnswer(@Path("episodeId") int episodeId, @Path("cardId") long cardId);

        /**
         * The chosen option index travels as a query parameter; the POST has no body.
         */
        @POST("/tutor-live-ballot/android/episodes/{episodeId}/ballot-cards/{cardId}/answers")
        Call<BallotCardAnswer> submit(@Path("episodeId") int episodeId, @Path("cardId") long cardId, @Query("choiceOptionIndex") int choiceOptionIndex);
    }
}
