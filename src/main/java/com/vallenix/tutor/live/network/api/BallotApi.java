/*
 * Exposes ballot vote requests for an episode. Each public method forwards its arguments to a
 * Retrofit service built on the shared ApiClient.getRetrofit() instance and returns the call
 * unstarted.
 */
package com.vallenix.tutor.live.network.api;

import com.vallenix.tutor.live.data.ballot.Choice;
import com.vallenix.tutor.live.data.ballot.Vote;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class BallotApi {
    private final BallotService service;

    public BallotApi() {
        this.service = ApiClient.getRetrofit().create(BallotService.class);
    }

    /**
     * The choice becomes the request body through the shared Retrofit's converter.
     */
    public Call<Vote> submitVote2(int episodeId, long ballotId, Choice choice) {
        return service.submitVote(episodeId, ballotId, choice);
    }

    public Call<Vote> fetchVote2(int episodeId, long ballotId) {
        return service.fetchVote(episodeId, ballotId);
    }

    /**
     * Uses the same path ids as submitVote2 but posts to subscribed-votes; the Void type means the
     * response body is not read.
     */
    public Call<Void> submitSubscribedVote(int episodeId, long ballotId, Choice vote) {
        return service.postSubscribedVote(episodeId, ballotId, vote);
    }


    /**
     * Every path starts with "/", so Retrofit resolves it from the host root of the shared base
     * URL and drops any path in that URL.
     */
    private interface BallotService {
        @POST("/tutor-live-ballot/android/episodes/{episodeId}/ballots/{ballotId}/vote")
        Call<Vote> submitVote(@Path("episodeId") int episodeId,
                              @Path("ballotId") long ballotId,
                              @Body Choice choice);

        @GET("/tutor-live-ballot/android/episodes/{episodeId}/ballots/{ballotId}/vote")
        Call<Vote> fetchVote(@Path("episodeId") int episodeId,
                             @Path("ballotId") long ballotId);

        @POST("/tutor-live-ballot/android/episodes/{episodeId}/ballots/{ballotId}/subscribed-votes")
        Call<Void> postSubscribedVote(@Path("episodeId") int episodeId,
                                      @Path("ballotId") long ballotId,
                                      @Body Choice vote);
    }
}
