/*
 * Wraps two Retrofit endpoints that share one path for an episode and team: a POST that signs in
 * and a GET that reads the current sign-in state. Both return a UserSignInInfo. Each method
 * returns an unexecuted Call, so the caller chooses whether to run it synchronously or enqueue it.
 */
package com.vallenix.tutor.live.module.signin.api;

import com.vallenix.tutor.live.module.signin.data.UserSignInInfo;
import com.vallenix.tutor.live.network.api.ApiClient;
import com.vallenix.tutor.live.network.api.BaseApi;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 签到接口.
 */
public class SignInApi extends BaseApi {

    /**
     * The service proxy is built once per SignInApi instance from the Retrofit object that
     * ApiClient supplies.
     */
    private final SignInService signInService = ApiClient.getRetrofit().create(SignInService.class);

    public Call<UserSignInInfo> signIn(int episodeId, int teamId) {
        return signInService.signIn(episodeId, teamId);
    }

    public Call<UserSignInInfo> getSignIn(int episodeId, int teamId) {
        return signInService.getSignIn(episodeId, teamId);
    }

    private interface SignInService {
        @POST("/tutor-live-sign-in/android/episodes/{episodeId}/teams/{teamId}/sign-in")
        Call<UserSignInInfo> signIn(@Path("episodeId") int episodeId, @Path("teamId") int teamId);

        @GET("/tutor-live-sign-in/android/episodes/{episodeId}/teams/{teamId}/sign-in")
        Call<UserSignInInfo> getSignIn(@Path("episodeId") int episodeId, @Path("teamId") int teamId);
    }
}
