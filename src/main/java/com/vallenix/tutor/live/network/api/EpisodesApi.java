/*
 * Fetches the student list of an episode through a Retrofit service rooted at ApiUrls.getHost()
 * plus "/tutor-student-episode/"; a subclass can pass another base URL.
 */
package com.vallenix.tutor.live.network.api;

import com.vallenix.tutor.live.common.data.User;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public class EpisodesApi extends BaseApi {
    private interface EpisodesService {
        /**
         * The path is relative, so episode 9 requests
         * /tutor-student-episode/android/episodes/9/students under the host.
         */
        @GET("android/episodes/{id}/students")
        Call<List<User>> getEpisodeUserList(@Path("id") int episodeId);
    }

    private final EpisodesService service;

    public EpisodesApi() {
        this(ApiUrls.getHost() + "/tutor-student-episode/");
    }

    protected EpisodesApi(String baseUrl) {
        service = ApiClient.createRetrofitForBaseUrl(baseUrl).create(EpisodesService.class);
    }

    public Call<List<User>> getEpisodeUsers(int episodeId) {
        return service.getEpisodeUserList(episodeId);
    }
}
