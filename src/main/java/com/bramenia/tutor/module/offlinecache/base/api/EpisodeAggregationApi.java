/*
 * Fetches aggregated offline data for a batch of episodes. The id array is sent as a JSON body,
 * and the response from requestSync goes straight back to the caller.
 */
package com.bramenia.tutor.module.offlinecache.base.api;

import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.api.base.JsonBody;
import com.bramenia.tutor.infra.api.base.ApiUrls;

public class EpisodeAggregationApi extends ApiClient {

    public EpisodeAggregationApi(AuthProvider provider) {
        super(provider);
    }

    public ApiResponse fetchAggregation(Integer[] episodeIds) {
        JsonBody body = JsonBody.create();
        body.setJson(episodeIds);
        return requestSync(1, buildUrl("episodes", "aggregation"), body);
    }

    /**
     * Prefixes every path with the tutor-student-episode module and the v2/offline segment through
     * ApiUrls, so fetchAggregation reaches episodes/aggregation under that base.
     */
    private String buildUrl(Object... path) {
        return ApiUrls.buildApiUrlWithModule("tutor-student-episode", "v2/offline", path);
    }

}
