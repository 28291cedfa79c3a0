/*
 * Exposes the two full-attendance endpoints through a Retrofit service built from ApiClient's
 * shared Retrofit instance. Each method returns an unexecuted Call, and running or enqueueing it
 * is up to the caller. CachedFullAttendanceApi overrides the rank method to serve cached data
 * first.
 */
package com.vallenix.tutor.live.module.fullattendance.api;

import com.vallenix.tutor.live.module.fullattendance.data.FullAttendanceRank;
import com.vallenix.tutor.live.module.fullattendance.data.UserFullAttendanceInfo;
import com.vallenix.tutor.live.network.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * 满勤API
 */
public class FullAttendanceApi {

    /**
     * Created once per instance when it is constructed.
     */
    private FullAttendanceService service = ApiClient.getRetrofit().create(FullAttendanceService.class);

    public Call<UserFullAttendanceInfo> getUserFullAttendanceInfo2(int episodeId, int teamId) {
        return service.getUserFullAttendanceInfo(episodeId, teamId);
    }

    public Call<FullAttendanceRank> getFullAttendanceRank2(int roomId) {
        return service.getFullAttendanceRank(roomId);
    }

    /**
     * The path parameters are filled from the int arguments, for example episode and team ids for
     * the user's info.
     */
    private interface FullAttendanceService {
        // 获取学生本集的满勤信息
        @GET("/tutor-live-full-attendance/android/episodes/{episodeId}/teams/{teamId}/full-attendance")
        Call<UserFullAttendanceInfo> getUserFullAttendanceInfo(@Path("episodeId") int episodeId, @Path("teamId") int teamId);

        // 获取小组满勤排名
        @GET("/tutor-replay-gateway/android/full-attendance/rooms/{roomId}/full-attendance/rank")
        Call<FullAttendanceRank> getFullAttendanceRank(@Path("roomId") int roomId);
    }
}
