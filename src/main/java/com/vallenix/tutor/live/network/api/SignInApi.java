/*
 * Retrofit declarations for episode sign-in: reading the episode's sign-in rank, reading a team's
 * sign-in info, and posting a sign-in for a team. The service is built from the shared ApiClient
 * Retrofit instance and is public, so callers invoke its methods directly.
 */
package com.vallenix.tutor.live.network.api;

import com.vallenix.tutor.live.data.stimulation.signIn.SignInInfo;
import com.vallenix.tutor.live.data.stimulation.signIn.SignInRank;
import com.vallenix.tutor.live.data.stimulation.signIn.UserSignInInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public final class SignInApi extends BaseApi
{
    public final SignInService service = ApiClient.getRetrofit().create(SignInService.class);

    public interface SignInService
    {
        @GET("/tutor-live-sign-in/android/episodes/{episodeId}/sign-in/rank")
        Call<SignInRank> getSignInRank(@Path("episodeId") int episodeId);

        @GET("/tutor-live-sign-in/android/episodes/{episodeId}/teams/{teamId}/team-sign-in")
        Call<SignInInfo> getSignInInfo(@Path("episodeId") int episodeId, @Path("teamId") int teamId);

        /**
         * A bodiless POST; the episode and team ids in the path are all the request carries, and
         * the reply is the user's sign-in info.
         */
        @POST("/tutor-live-sign-in/android/episodes/{episodeId}/teams/{teamId}/sign-in")
        Call<UserSignInInfo> signIn(@Path("episodeId") int episodeId, @Path("teamId") int teamId);
    }
}
