/*
 * Wraps a Retrofit service with one GET endpoint and hands back an unexecuted Call for the
 * diagnosis server list, so callers choose whether to execute it synchronously or enqueue it.
 */
package com.vallenix.tutor.live.engine.api;

import com.vallenix.tutor.live.helper.LiveEngineHelper;
import com.vallenix.tutor.live.network.api.ApiClient;
import com.vallenix.tutor.live.network.api.BaseApi;

import retrofit2.Call;
import retrofit2.http.GET;

public class EngineApi extends BaseApi {
    private interface EngineService {
        @GET("/tutor-live-assigner/android/diagnose/servers")
        Call<LiveEngineHelper.DiagnoServers> getDiagnoServers();
    }

    private final EngineService engineService;

    public EngineApi() {
        // The service proxy is created once per EngineApi from ApiClient's shared Retrofit
        // instance, so its base URL and configuration come from there.
        engineService = ApiClient.getRetrofit()
                .create(EngineService.class);
    }

    /**
     * Each call returns a fresh Call, and a Retrofit Call runs only once, so call this again to
     * retry.
     */
    public Call<LiveEngineHelper.DiagnoServers> fetchDiagnoServers() {
        return engineService.getDiagnoServers();
    }
}
