/*
 * Retrofit client for full-attendance data: a user's info per episode and team, and an episode's
 * rank. Unlike the other API classes here, it does not extend BaseApi. It exposes only the rank
 * fetch, through fetchFullAttendanceRank.
 */
package com.vallenix.tutor.live.network.api;

import com.vallenix.tutor.live.data.stimulation.fullAttendance.FullAttendanceRank;
import com.vallenix.tutor.live.data.stimulation.fullAttendance.UserFullAttendanceInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public class FullAttendanceApi
{
    private FullAttendanceService service = ApiClient.getRetrofit().create(FullAttendanceService.class);

    private interface FullAttendanceService
    {
        @GET("/tutor-live-full-attendance/android/episodes/{episodeId}/teams/{teamId}/full-attendance")
        Call<UserFullAttendanceInfo> getUserFullAttendanceInfo(@Path("episodeId") int episodeId, @Path("teamId") int teamId);

        @GET("/tutor-live-full-attendance/android/episodes/{episodeId}/full-attendance/rank")
        Call<FullAttendanceRank> getFullAttendanceRank(@Path("episodeId") int episodeId);
    }

    /**
     * Returns an unexecuted Call; the caller must enqueue or execute it, and a Retrofit Call can
     * run only once.
     */
    public Call<FullAttendanceRank> fetchFullAttendanceRank(int episodeId)
    {
        return service.getFullAttendanceRank(episodeId);
    }
}
