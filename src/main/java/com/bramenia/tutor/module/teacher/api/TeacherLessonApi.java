/*
 * Builds the paged request for a teacher's lessons under the tutor-student-lesson module, at the
 * path teachers/{teacherId}/lessons, and hands it to ApiClient.request along with the caller's
 * listener.
 */
package com.bramenia.tutor.module.teacher.api;

import android.text.TextUtils;

import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiRequest;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.api.base.FormParams;

public class TeacherLessonApi extends ApiClient {
    public TeacherLessonApi(AuthProvider provider) {
        super(provider);
    }

    public ApiRequest getLessons(String prevCursor, int limit, int teacherId, ResultListener<ApiResponse> listener) {
        String url = ApiUrls.buildApiUrlWithModule("tutor-student-lesson", "teachers", Integer.valueOf(teacherId), "lessons");
        // limit is always sent, whatever its value, including zero or a negative number.
        FormParams params = FormParams.create().put("limit", Integer.valueOf(limit));
        // A null or empty cursor is left out, so the query then holds only limit, for example
        // limit=20; otherwise startCursor carries the cursor the caller passes.
        if (!TextUtils.isEmpty(prevCursor)) {
            params.put("startCursor", prevCursor);
        }
        return request(0, url, params, listener);
    }
}
