/*
 * Calls the episode module's replay-progress endpoint. One call saves a single episode's progress
 * asynchronously through a listener; the other fetches progress for several episodes and returns
 * the response directly.
 */
package com.bramenia.tutor.module.live.replay2;

import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiRequest;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.api.base.FormParams;
import com.bramenia.tutor.infra.api.base.JsonBody;

public class ReplayApi2 extends ApiClient {
    public ReplayApi2(AuthProvider authProvider) {
        super(authProvider);
    }

    public ApiRequest saveProgress(int episodeId, double progress, ResultListener<ApiResponse> resultListener) {
        FormParams params = FormParams.create();
        params.put("episodeId", episodeId);
        params.put("progress", progress);
        // The episode id is placed in the path ahead of replay and replay-progress, while the id
        // and progress also travel as form fields.
        String url = buildUrl(episodeId, "replay", "replay-progress");
        return request(1, url, params, resultListener);
    }

    public ApiResponse queryProgress(Integer[] episodeIds) {
        JsonBody body = JsonBody.create();
        body.setJson(episodeIds);
        // Sends the ids as a JSON array body through requestSync, so the caller receives the
        // response as the return value rather than through a listener.
        return requestSync(1, buildUrl("replay", "replay-progress"), body);
    }

    private String buildUrl(Object... urlPart) {
        return ApiUrls.buildApiUrlWithModule("tutor-student-episode", "episodes", urlPart);
    }
}
