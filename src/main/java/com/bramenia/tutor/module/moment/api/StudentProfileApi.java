/*
 * Sends paged list requests to the tutor-student-profile module, for the current user's favorite
 * teachers and for one teacher's fans. Each method fills FormParams with a page size and a cursor,
 * builds the URL through buildProfileUrl, and hands both with the caller's listener to the
 * inherited request method, returning its ApiRequest.
 */
package com.bramenia.tutor.module.moment.api;

import android.text.TextUtils;

import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiRequest;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.api.base.FormParams;

public class StudentProfileApi extends ApiClient {

    public StudentProfileApi(AuthProvider auth) {
        super(auth);
    }

    private String buildProfileUrl(String path, Object... args) {
        return ApiUrls.buildApiUrlWithModule("tutor-student-profile", path, args);
    }

    public ApiRequest getFavoriteTeachers(String cursor, int limit, ResultListener<ApiResponse> listener) {
        // A null cursor is sent as "0", so startCursor is always present here; an empty string is
        // passed through unchanged.
        if (cursor == null) {
            cursor = "0";
        }
        FormParams params = FormParams.create()
                .put("startCursor", cursor)
                .put("limit", limit);

        return request(
                0, buildProfileUrl("users", "current", "favorites", "teachers"),
                params, listener
        );
    }

    public ApiRequest getFans(int teacherId, String scrollId, int pageSize, ResultListener<ApiResponse> listener) {
        FormParams params = FormParams.create()
                .put("limit", pageSize);

        // Unlike getFavoriteTeachers, a null or empty scrollId leaves out startCursor instead of
        // defaulting it.
        if (!TextUtils.isEmpty(scrollId)) {
            params.put("startCursor", scrollId);
        }

        return request(
                0, buildProfileUrl("fans", "teachers", teacherId), params, listener
        );
    }
}
