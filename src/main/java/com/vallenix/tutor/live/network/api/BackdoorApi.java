/*
 * Serves replay requests from paths under ApiUrls.getBaseUrl() instead of the replay gateway. The
 * constructor builds a BackdoorService there, and the overrides of getReplayVersion2,
 * fetchReplayInfo2 and fetchOSSToken2 route through it. fetchReplayConfig2 is not overridden, so
 * it still uses the gateway service built by the inherited default constructor.
 */
package com.vallenix.tutor.live.network.api;

import com.vallenix.tutor.live.common.data.course.Episode;
import com.vallenix.tutor.live.common.data.episode.EpisodeReplayInfo;
import com.vallenix.tutor.live.common.data.episode.ReplayInfo;
import com.vallenix.tutor.live.data.replay.OSSToken;
import com.vallenix.tutor.live.network.EpisodeReplayCall;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

class BackdoorApi extends CommonReplayApi {
    public interface BackdoorService {
        @GET("inner-tutor-episode/android/episodes/{id}")
        Call<Episode> getEpisode(@Path("id") int episodeId);

        @GET("tutor-replay-internal/android/episodes/{id}/versional-replay")
        Call<EpisodeReplayInfo> getReplayInfo(@Path("id") int episodeId, @Query("dataVersion") int v);

        @GET("tutor-replay-internal/android/episodes/{id}/versional-replay/compatible-info")
        Call<ReplayApi.ReplayCompatibleInfo> getReplayVersion(@Path("id") int id, @Query("replayClientVersion") int clientVersion);

        @GET("tutor-replay-internal/android/episodes/{id}/versional-replay/{type}/{index}")
        Call<ResponseBody> getChunkData(@Path("id") int episodeId, @Path("type") String type,
                                        @Path("index") int index, @Query("dataVersion") int v,
                                        @Query("livecastTimestamp") long livecastTimestamp);

        @GET("tutor-replay-internal/android/episodes/{id}/versional-replay/oss-token")
        Call<OSSToken> getOSSToken(@Path("id") int episodeId);
    }

    private final BackdoorService service;

    public BackdoorApi() {
        // The implicit super() runs first and builds the parent's gateway service. The paths here
        // have no leading slash, so they resolve under the base URL's path, which Retrofit
        // requires to end in "/".
        service = ApiClient.createRetrofitForBaseUrl(ApiUrls.getBaseUrl()).create(BackdoorService.class);
    }

    @Override
    public Call<ReplayApi.ReplayCompatibleInfo> getReplayVersion2(final int episodeId, final int clientVersion) {
        return service.getReplayVersion(episodeId, clientVersion);
    }

    @Override
    public Call<ReplayInfo> fetchReplayInfo2(int episodeId, int dataVersion) {
        Call<EpisodeReplayInfo> replayInfoCall = service.getReplayInfo(episodeId, dataVersion);
        // This endpoint returns EpisodeReplayInfo, so the call is wrapped in EpisodeReplayCall to
        // present it as a Call of ReplayInfo.
        return new EpisodeReplayCall(replayInfoCall);
    }

    @Override
    public Call<OSSToken> fetchOSSToken2(int episodeId) {
        return service.getOSSToken(episodeId);
    }
}
