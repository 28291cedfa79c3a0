/*
 * Client for one lesson endpoint, which asks for the team lessons available for a given lesson and
 * passes the response to the listener.
 */
package com.bramenia.tutor.infra.lesson;

import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiRequest;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.FormParams;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.api.base.ApiUrls;

public class LessonApi extends ApiClient {
    public LessonApi(AuthProvider authProvider) {
        super(authProvider);
    }

    public ApiRequest getAvailableTeamLessons(int lessonId, ApiClient.ResultListener<ApiResponse> listener) {
        // The URL is built from module "tutor-student-lesson" plus the segments lessons, the id
        // and available-team, and sent with empty form params.
        return request(0, ApiUrls.buildApiUrlWithModule("tutor-student-lesson", "lessons", String.valueOf(lessonId), "available-team"), FormParams.create(), listener);
    }
}
