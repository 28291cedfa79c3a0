/*
 * Builds the request for a lesson's dual-lesson configuration through the shared ApiClient, which
 * takes its AuthProvider at construction.
 */
package com.bramenia.tutor.module.lessonoverview.api;

import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiRequest;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.api.base.FormParams;

public class LessonOverviewApi2 extends ApiClient {
    public LessonOverviewApi2(AuthProvider authProvider) {
        super(authProvider);
    }

    public ApiRequest getLessonConfig(int lessonId, ApiClient.ResultListener<ApiResponse> listener) {
        // The lesson id goes out as a form parameter named lessonId, boxed as an Integer.
        FormParams params = FormParams.create().put("lessonId", Integer.valueOf(lessonId));
        // The URL is built from the module name and three path segments. The listener receives the
        // ApiResponse, and the ApiRequest is returned to the caller.
        return request(0, ApiUrls.buildApiUrlWithModule("tutor-student-lesson", "lessons", "dual-lesson", "config"), params, listener);
    }
}
