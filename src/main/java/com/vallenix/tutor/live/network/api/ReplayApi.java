/*
 * Fetches replay metadata (compatible versions, replay info, storage token and replay config) by
 * delegating each call to one of two API objects. pickApi reads LiveAndroid.enabled on every call,
 * so changing that flag redirects later calls without rebuilding ReplayApi. Both delegates are
 * created in the constructor.
 */
package com.vallenix.tutor.live.network.api;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.common.data.episode.ReplayConfig;
import com.vallenix.tutor.live.common.data.episode.ReplayInfo;
import com.vallenix.tutor.live.data.replay.OSSToken;

import retrofit2.Call;

public class ReplayApi extends BaseApi {
    private BackdoorApi backdoorApi;
    private CommonReplayApi commonApi;

    public ReplayApi() {
        this.backdoorApi = new BackdoorApi();
        this.commonApi = new CommonReplayApi();
    }

    /**
     * BackdoorApi is returned through the CommonReplayApi type, so both offer the same fetch
     * methods.
     */
    private CommonReplayApi pickApi() {
        return LiveAndroid.enabled
                ? backdoorApi
                : commonApi;
    }


    public Call<ReplayCompatibleInfo> getCompatibleInfo(int roomId, int episodeId) {
        return pickApi().getReplayVersion2(roomId, episodeId);
    }

    public Call<ReplayInfo> getReplayInfo(int episodeId, int roomId) {
        return pickApi().fetchReplayInfo2(episodeId, roomId);
    }

    public Call<OSSToken> getOssToken(int roomId) {
        return pickApi().fetchOSSToken2(roomId);
    }

    public Call<ReplayConfig> getReplayConfig(int roomId) {
        return pickApi().fetchReplayConfig2(roomId);
    }


    /**
     * The private constructor keeps other classes from creating instances; objects come from the
     * JSON converter.
     */
    public static class ReplayCompatibleInfo extends BaseData {
        public int[] compatibleVersions;

        private ReplayCompatibleInfo() {}
    }
}
