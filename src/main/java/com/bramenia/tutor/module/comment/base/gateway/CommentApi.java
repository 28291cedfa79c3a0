/*
 * Sends two requests about the current student and one episode through the ApiClient base class.
 * Both use empty form parameters and the caller's listener, and both return the ApiRequest that
 * request gives back.
 */
package com.bramenia.tutor.module.comment.base.gateway;

import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiRequest;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.api.base.FormParams;

/**
 * Client for the current student's comment on one episode, under the "tutor-episode-gateway"
 * module's "comments" prefix (the same paths that AggregationAgendaService and HEpisodeGatewayApi
 * use).
 */
public class CommentApi extends ApiClient {
    public CommentApi(AuthProvider authProvider) {
        super(authProvider);
    }

    /**
     * The comment the current student left on the episode; a failure (404) means none exists yet.
     */
    public ApiRequest checkComment(int episodeId, ResultListener<ApiResponse> listener) {
        // The path segments after the prefix are students/current/episodes and then the episode
        // id.
        return request(0, buildUrl("students/current/episodes", episodeId), FormParams.create(), listener);
    }

    /**
     * Whether the current student may comment on the episode (a CommentQualification).
     */
    public ApiRequest fetchQualification(int episodeId, ResultListener<ApiResponse> listener) {
        return request(0, buildUrl("students/current/episodes", episodeId, "qualification"), FormParams.create(),
                listener);
    }

    /**
     * Both calls pass through here, so they share the module and the comments prefix; the varargs
     * segments follow in the order given.
     */
    private String buildUrl(Object... paths) {
        return ApiUrls.buildApiUrlWithModule("tutor-episode-gateway", "comments", paths);
    }
}
