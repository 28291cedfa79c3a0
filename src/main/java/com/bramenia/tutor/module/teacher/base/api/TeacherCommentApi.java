/*
 * Builds requests for a teacher's comment ranges and comment statistics under the
 * tutor-episode-gateway module's comments path. Every filter argument goes through a presence
 * check before it becomes a form parameter. Both methods pass the URL, the parameters and the
 * callback to ApiClient.request.
 */
package com.bramenia.tutor.module.teacher.base.api;

import android.text.TextUtils;

import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiRequest;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.api.base.FormParams;
import com.bramenia.tutor.model.common.episode.EpisodeCategory;

public class TeacherCommentApi extends ApiClient {
    public TeacherCommentApi(AuthProvider provider) {
        super(provider);
    }

    public ApiRequest getTeacherRanges(int teacherId, String startCursor, int limit, String ranges, boolean needBlankContent, EpisodeCategory category, int commentTagId, boolean nonBlankPreferred, boolean selectedPreferred, ResultListener<ApiResponse> callback) {
        // The parameters always start with limit, and each optional filter is added only when it
        // carries a value.
        FormParams params = FormParams.create().put("limit", Integer.valueOf(limit));
        if (!TextUtils.isEmpty(startCursor)) {
            params.put("startCursor", startCursor);
        }
        if (!TextUtils.isEmpty(ranges)) {
            // The ranges string is sent under the key rate.
            params.put("rate", ranges);
        }
        // category must not be null: unknown.equals(null) is false, so a null category reaches
        // getValue and throws NullPointerException. The unknown category sends no filter.
        if (!EpisodeCategory.unknown.equals(category)) {
            params.put("category", category.getValue());
        }
        // A negative tag id leaves the tag filter out, while zero and above are sent; for example,
        // -1 omits commentTagId and 0 sends commentTagId=0.
        if (commentTagId >= 0) {
            params.put("commentTagId", Integer.valueOf(commentTagId));
        }
        // All three flags are always sent, true or false, and needBlankContent goes out under the
        // key nonBlankComment.
        params.put("nonBlankComment", Boolean.valueOf(needBlankContent)).put("nonBlankPreferred", Boolean.valueOf(nonBlankPreferred)).put("selectedPreferred", Boolean.valueOf(selectedPreferred));
        return request(0, buildCommentPath("teachers", Integer.valueOf(teacherId), "ranges"), params, callback);
    }

    public ApiRequest getTeacherStat(int teacherId, EpisodeCategory category, ResultListener<ApiResponse> callback) {
        FormParams params = FormParams.create();
        if (!EpisodeCategory.unknown.equals(category)) {
            params.put("category", category.getValue());
        }
        return request(0, buildCommentPath("teachers", Integer.valueOf(teacherId), "stat"), params, callback);
    }

    /**
     * The URL is built from the module, the comments segment and the given segments in order, for
     * example teachers, 42, ranges.
     */
    private String buildCommentPath(Object... paths) {
        return ApiUrls.buildApiUrlWithModule("tutor-episode-gateway", "comments", paths);
    }
}
