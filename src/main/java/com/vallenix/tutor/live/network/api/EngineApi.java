/*
 * Retrofit declarations that ask the traffic scheduler for the engine servers of a room, filtered
 * by category and user type, and ask the assigner for diagnostic servers.
 */
package com.vallenix.tutor.live.network.api;

import com.vallenix.tutor.live.helper.LiveEngineHelper;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 直播课引擎地址接口
 */

public final class EngineApi extends BaseApi
{
    public final EngineService service = ApiClient.getRetrofit().create(EngineService.class);

    public interface EngineService
    {
        /**
         * All three arguments go out as query parameters; Retrofit leaves out a query parameter
         * whose value is null.
         */
        @GET("/tutor-live-traffic-scheduler/android/assign/all")
        Call<LiveEngineHelper.EngineServers> getEngineServers(@Query("roomId") int roomId, @Query("category") String category, @Query("userType") String userType);

        @GET("/tutor-live-assigner/android/diagnose/servers")
        Call<LiveEngineHelper.DiagnoServers> getDiagnoServers();
    }
}
