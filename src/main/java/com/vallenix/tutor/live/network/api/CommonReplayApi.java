/*
 * Holds one Retrofit service for replay endpoints and hands out its calls through thin public
 * methods. Subclasses can pass another base URL to the protected constructor, or override those
 * methods to send requests elsewhere. The default base URL is worked out again each time an
 * instance is built.
 */
package com.vallenix.tutor.live.network.api;

import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.data.episode.ReplayConfig;
import com.vallenix.tutor.live.common.data.episode.ReplayInfo;
import com.vallenix.tutor.live.data.replay.OSSToken;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Replay endpoints. The default constructor picks the host of the "tutor.api.baseUrl" setting when
 * it is set, else the test or production host from LiveAndroid.getSupports().isTestEnvironment(),
 * and appends "/tutor-replay-gateway/".
 */
class CommonReplayApi extends BaseApi {
    private interface ReplayDataService {
        /**
         * The leading "/" makes Retrofit resolve this path from the host root, so it skips the
         * "/tutor-replay-gateway/" prefix that the relative paths below keep.
         */
        @GET("/tutor-replay/android/episodes/{id}/versional-replay/{type}/{index}")
        Call<ResponseBody> fetchChunkData(@Path("id") int episodeId, @Path("type") String type,
                                     @Path("index") int index, @Query("dataVersion") int v,
                                     @Query("livecastTimestamp") long livecastTimestamp);

        /**
         * With the default base, episode 5 and version 2, this requests
         * /tutor-replay-gateway/android/replay/episodes/5/replay-info?dataVersion=2 on the chosen
         * host.
         */
        @GET("android/replay/episodes/{episodeId}/replay-info")
        Call<ReplayInfo> fetchReplayInfo(@Path("episodeId") int episodeId, @Query("dataVersion") int v);

        @GET("android/replay/episodes/{id}/versional-replay/compatible-info")
        Call<ReplayApi.ReplayCompatibleInfo> getReplayVersion(@Path("id") int episodeId, @Query("replayClientVersion") int clientVersion);

        @GET("android/replay/episodes/{id}/versional-replay/oss-token")
        Call<OSSToken> fetchOSSToken(@Path("id") int episodeId);

        @GET("android/replay/episodes/{episodeId}/config")
        Call<ReplayConfig> fetchReplayConfig(@Path("episodeId") int episodeId);
    }

    private static String getBaseUrl(){
        // The app's host override (tests and runs without the real servers).
        String host = ApiUrls.getHostOverride();
        if (host != null) {
            return host;
        }
        // The test flag is read on every construction, so instances created after it changes use
        // the other host.
        if (LiveAndroid.getSupports().isTestEnvironment()) {
            return "https://test.liveclass.example";
        }
        return "https://www.liveclass.example";
    }

    private final ReplayDataService service;

    public CommonReplayApi() {
        // The appended suffix ends in "/", which Retrofit needs so that relative paths land under
        // /tutor-replay-gateway/.
        this(getBaseUrl() + "/tutor-replay-gateway/");
    }

    /**
     * Lets a subclass point the same endpoints at another base URL.
     */
    protected CommonReplayApi(String baseUrl) {
        service = ApiClient.createRetrofitForBaseUrl(baseUrl).create(ReplayDataService.class);
    }

    public Call<ReplayApi.ReplayCompatibleInfo> getReplayVersion2(final int episodeId, final int clientVersion) {
        return service.getReplayVersion(episodeId, clientVersion);
    }

    public Call<ReplayInfo> fetchReplayInfo2(final int episodeId, final int dataVersion) {
        return service.fetchReplayInfo(episodeId, dataVersion);
    }

    public Call<OSSToken> fetchOSSToken2(int episodeId) {
        return service.fetchOSSToken(episodeId);
    }

    public Call<ReplayConfig> fetchReplayConfig2(int episodeId) {
        return service.fetchReplayConfig(episodeId);
    }
}
