/*
 * Builds requests to the comment endpoints of the tutor episode gateway and hands each one to the
 * inherited ApiClient.request, whose listener receives the ApiResponse. Every URL goes through
 * buildUrl, so the module name and the "comments" resource are shared and only the trailing path
 * segments differ. The read calls send an empty FormParams. Submission instead sends the Comment
 * serialized as a JSON body.
 */
package com.bramenia.tutor.module.comment.base.gateway;

import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiRequest;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.api.base.FormParams;
import com.bramenia.tutor.infra.api.base.JsonBody;
import com.bramenia.tutor.model.comment.Comment;

public class CommentApi2 extends ApiClient{
    public CommentApi2(AuthProvider authProvider) {
        super(authProvider);
    }

    /**
     * Uses the same path as getEpisodes, with an extra "qualification" segment after the comment
     * type.
     */
    public ApiRequest getQualifiedEpisodes(int commentType, ResultListener<ApiResponse> listener) {
        FormParams form = FormParams.create();
        return request(0, buildUrl("students/current/episodes", commentType, "qualification"), form, listener);
    }

    public ApiRequest getEpisodes(int commentType, ResultListener<ApiResponse> listener) {
        FormParams form = FormParams.create();
        return request(0, buildUrl("students/current/episodes", commentType), form, listener);
    }

    /**
     * The comment the current student left on the episode; a failure (404) means none exists yet.
     */
    public ApiRequest getComment(int episodeId, ResultListener<ApiResponse> listener) {
        // Builds the same path shape as getEpisodes, with the episode id in the last segment where
        // getEpisodes puts the comment type.
        return request(0, buildUrl("students/current/episodes", episodeId), FormParams.create(), listener);
    }

    /**
     * Same request as {@link #getComment}, under the name the episode comment page calls.
     */
    public ApiRequest getEpisodeComment(int episodeId, ResultListener<ApiResponse> listener) {
        return getComment(episodeId, listener);
    }

    /**
     * 提交评论信息
     */
    public ApiRequest submitComment(Comment comment, ResultListener<ApiResponse> listener) {
        JsonBody body = JsonBody.create().setJson(comment);
        // No path segments are given, so the comment goes to the base comments URL that buildUrl
        // produces for an empty call.
        return request(1, buildUrl(), body, listener);
    }

    /**
     * Passes the fixed gateway module name and the "comments" resource to ApiUrls, followed by
     * whatever segments the caller gives.
     */
    private String buildUrl(Object... paths) {
        return ApiUrls.buildApiUrlWithModule("tutor-episode-gateway", "comments", paths);
    }
}
