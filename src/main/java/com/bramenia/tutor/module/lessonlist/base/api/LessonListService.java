/*
 * Builds query parameters and module URLs for the tutor-student-lesson endpoints and sends them
 * through the inherited ApiClient request methods. Every method except searchSuggestions calls
 * request, returning an ApiRequest and passing on its ResultListener; searchSuggestions calls
 * requestSync and returns the ApiResponse itself. groupLessons and searchLessons share
 * buildLessonQuery for the limit, cursor, phase, group and channel fields, while the other methods
 * build their FormParams inline. Wherever startCursor is used, a null or empty cursor sends no
 * startCursor field at all.
 */
package com.bramenia.tutor.module.lessonlist.base.api;

import android.text.TextUtils;

import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiRequest;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.api.base.FormParams;
import com.bramenia.tutor.infra.model.user.Grade;
import com.bramenia.tutor.infra.model.user.StudyPhase;

import java.util.List;
import java.util.Map;

public class LessonListService extends ApiClient {
    public LessonListService(AuthProvider authProvider) {
        super(authProvider);
    }

    /**
     * extraParams entries are put after the built fields, and a null map skips them; groupId goes
     * into the path, and into the query only when positive.
     */
    public ApiRequest groupLessons(String startCursor, int limit, StudyPhase studyPhase, int groupId, int channelId, Map<String, String> extraParams, ResultListener<ApiResponse> resultListener) {
        FormParams params = buildLessonQuery(startCursor, limit, studyPhase, groupId, channelId);
        if (extraParams != null) {
            for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        // With groupId 5 the path segments are groups, 5, lessons.
        return request(0, ApiUrls.buildApiUrlWithModule("tutor-student-lesson", "groups", Integer.valueOf(groupId), "lessons"), params, resultListener);
    }

    public ApiRequest couponLessons(String startCursor, int limit, int couponId, int grade, Map<String, String> extraParams, ResultListener<ApiResponse> resultListener) {
        String url = ApiUrls.buildApiUrlWithModule("tutor-student-lesson", "lessons", "by-coupon");
        // Unlike buildLessonQuery, couponId and grade are always sent, even when zero.
        FormParams params = FormParams.create().put("limit", Integer.valueOf(limit)).put("couponId", Integer.valueOf(couponId)).put("grade", Integer.valueOf(grade));
        if (!TextUtils.isEmpty(startCursor)) {
            params.put("startCursor", startCursor);
        }
        if (extraParams != null) {
            for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        return request(0, url, params, resultListener);
    }

    public ApiRequest homepageLessons(String startCursor, int limit, int channelId, int grade, ResultListener<ApiResponse> resultListener) {
        FormParams formParams = new FormParams();
        formParams.put("channelId", Integer.valueOf(channelId)).put("grade", Integer.valueOf(grade)).put("limit", Integer.valueOf(limit));
        if (!TextUtils.isEmpty(startCursor)) {
            formParams.put("startCursor", startCursor);
        }
        // new Object[0] passes no extra path segments to the varargs URL builder.
        return request(0, ApiUrls.buildApiUrlWithModule("tutor-student-lesson", "homepage", new Object[0]), formParams, resultListener);
    }

    public ApiRequest searchLessons(String query, String startCursor, int limit, StudyPhase studyPhase, ResultListener<ApiResponse> resultListener) {
        // Passing 0 for groupId leaves groupId out, while channelId 0 is still sent as the string
        // "0".
        FormParams params = buildLessonQuery(startCursor, limit, studyPhase, 0, 0);
        // A null or empty query is left out rather than sent blank.
        if (!TextUtils.isEmpty(query)) {
            params.put("query", query);
        }
        return request(0, ApiUrls.buildApiUrlWithModule("tutor-student-lesson", "lessons/search", new Object[0]), params, resultListener);
    }

    /**
     * Returns the ApiResponse from requestSync instead of taking a listener; studyPhase must be
     * non-null because getValue is called on it.
     */
    public ApiResponse searchSuggestions(String query, StudyPhase studyPhase) {
        FormParams params = FormParams.create().put("studyPhase", studyPhase.getValue()).put("query", query);
        return requestSync(0, ApiUrls.buildApiUrlWithModule("tutor-student-lesson", "lessons/search/suggestion", new Object[0]), params);
    }

    /**
     * Shared by groupLessons and searchLessons; only limit and channelId are always present.
     */
    private FormParams buildLessonQuery(String startCursor, int limit, StudyPhase studyPhase, int groupId, int channelId) {
        FormParams params = FormParams.create().put("limit", Integer.valueOf(limit));
        if (!TextUtils.isEmpty(startCursor)) {
            params.put("startCursor", startCursor);
        }
        // Both null and StudyPhase.NONE mean no phase filter, so studyPhase is omitted.
        if (!(studyPhase == null || studyPhase == StudyPhase.NONE)) {
            params.put("studyPhase", studyPhase.getValue());
        }
        // Zero or negative group ids are treated as absent.
        if (groupId > 0) {
            params.put("groupId", Integer.valueOf(groupId));
        }
        // channelId is put as a String here, whereas the other methods put Integer values.
        params.put("channelId", String.valueOf(channelId));
        return params;
    }

    /**
     * grade must be non-null, since its id is read for gradeId.
     */
    public ApiRequest channelsByGrade(StudyPhase studyPhase, Grade grade, ResultListener<ApiResponse> resultListener) {
        return request(0, ApiUrls.buildApiUrlWithModule("tutor-student-lesson", "channels", "all"), FormParams.create().put("gradeId", Integer.valueOf(grade.getId())).put("studyPhase", studyPhase.getValue()), resultListener);
    }

    public ApiRequest currentChannels(StudyPhase studyPhase, ResultListener<ApiResponse> resultListener) {
        return request(0, ApiUrls.buildApiUrlWithModule("tutor-student-lesson", "channels", "current", "display"), FormParams.create().put("studyPhase", studyPhase.getValue()), resultListener);
    }

    public ApiRequest channelsByIds(List<Integer> channelIds, StudyPhase studyPhase, ResultListener<ApiResponse> resultListener) {
        // Uses request type 1 rather than 0 and joins the ids with commas, so [3, 7] is sent as
        // "3,7".
        return request(1, ApiUrls.buildApiUrlWithModule("tutor-student-lesson", "channels", "current", "display"), FormParams.create().put("channelIds", TextUtils.join(",", channelIds)).put("studyPhase", studyPhase.getValue()), resultListener);
    }

    public ApiRequest activities(int channelId, int gradeId, ResultListener<ApiResponse> resultListener) {
        return request(0, ApiUrls.buildApiUrlWithModule("tutor-student-lesson", "activities", new Object[0]), FormParams.create().put("channelId", Integer.valueOf(channelId)).put("gradeId", Integer.valueOf(gradeId)), resultListener);
    }

    public ApiRequest bundleGroups(String startCursor, int limit, int channelId, int grade, int bundleGroupId, ResultListener<ApiResponse> resultListener) {
        FormParams formParams = new FormParams();
        // bundleGroupId goes both into the query and into the path segment.
        formParams.put("channelId", Integer.valueOf(channelId)).put("grade", Integer.valueOf(grade)).put("limit", Integer.valueOf(limit)).put("bundleGroupId", Integer.valueOf(bundleGroupId));
        if (!TextUtils.isEmpty(startCursor)) {
            formParams.put("startCursor", startCursor);
        }
        return request(0, ApiUrls.buildApiUrlWithModule("tutor-student-lesson", "bundle-groups", Integer.valueOf(bundleGroupId), "bundles"), formParams, resultListener);
    }

    public ApiRequest stairZones(int channelId, int grade, ResultListener<ApiResponse> resultListener) {
        // The only call using the six-argument request overload, with false and 3000 as its extra
        // arguments.
        return request(0, ApiUrls.buildApiUrlWithModule("tutor-student-lesson", "stair-zones", new Object[0]), FormParams.create().put("channelId", Integer.valueOf(channelId)).put("grade", Integer.valueOf(grade)), resultListener, false, 3000);
    }
}
