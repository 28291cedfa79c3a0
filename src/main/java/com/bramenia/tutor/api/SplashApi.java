/*
 * Requests splash data for a given screen width and height, adding the grade only when one is set,
 * and passes the listener that receives the response.
 */
package com.bramenia.tutor.api;

import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiClient.ResultListener;
import com.bramenia.tutor.infra.api.base.ApiRequest;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.api.base.FormParams;
import com.bramenia.tutor.infra.model.user.Grade;

public class SplashApi extends ApiClient {

    public SplashApi(AuthProvider authProvider) {
        super(authProvider);
    }

    public ApiRequest getSplashes(int width, int height, int gradeId, ResultListener<ApiResponse> listener) {

        FormParams fp = FormParams.create()
                .put("width", width)
                .put("height", height);
        // An empty gradeId means no grade, so the parameter is left out rather than sent as 0.
        if (gradeId != Grade.EMPTY_GRADE_ID) {
            fp.put("gradeId", gradeId);
        }

        // The URL is built by ApiUrls.buildApiUrl from the tutor-student-app module and the
        // splashes path.
        return request(0,
                ApiUrls.buildApiUrl("tutor-student-app", "splashes"),
                fp, listener);
    }
}
