/*
 * Declares the Retrofit service whose GET call fetches the latest list of WebAppInfo entries from
 * the room gateway's web-apps endpoint.
 */
package com.vallenix.tutor.live.network.api;

import com.vallenix.tutor.live.download.webapp.WebAppInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public final class RewardWebAppApi extends BaseApi {

    public interface RewardWebAppService {
        /**
         * 获取最新的webapp列表
         */
        @GET("/tutor-primary-room-gateway/android/room-scope-web-apps")
        Call<List<WebAppInfo>> getLatestRewardWebApps();
    }

}
