package com.vallenix.tutor.live.network.api;

import com.vallenix.tutor.live.common.data.Team;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * 班级api
 */
public final class TeamApi extends BaseApi {
    /**
     * 班级服务
     */
    interface TeamService {
        /**
         * 获取班级
         */
        @GET("android/episodes/{id}/teams")
        Call<List<Team>> getEpisode(@Path("id") int id);
    }
}
