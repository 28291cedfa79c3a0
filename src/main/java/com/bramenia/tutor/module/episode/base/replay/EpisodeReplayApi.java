/*
 * Builds the request that reports episode IDs as read replays to the tutor-student-label module's
 * labels/episode endpoint. It sends the IDs and a fixed type as form fields through the inherited
 * ApiClient request.
 */
package com.bramenia.tutor.module.episode.base.replay;

import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiRequest;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.api.base.FormParams;

public class EpisodeReplayApi extends ApiClient {
    public EpisodeReplayApi(AuthProvider authProvider) {
        super(authProvider);
    }

    /**
     * Returns the ApiRequest from the inherited request. The outcome reaches the caller only
     * through the listener.
     */
    public ApiRequest requestReplay(ResultListener<ApiResponse> listener, String episodeId) {
        return buildReplayRequest(1, listener, episodeId);
    }

    private ApiRequest buildReplayRequest(int method, ResultListener<ApiResponse> listener, String episodeId) {
        // episodeId may hold several comma-joined IDs, since EpisodeStatusHelper passes them that
        // way. They all travel in the single episodeIds field.
        FormParams params = FormParams.create().put("episodeIds", episodeId).put("type", "READ_EPISODE_REPLAY");
        return request(method, ApiUrls.buildApiUrlWithModule("tutor-student-label", "labels/episode", new Object[0]), params, listener);
    }
}
