/*
 * Submits user feedback to the backend's feedback endpoint as a form post, using the auth and
 * request handling inherited from ApiClient.
 */
package com.bramenia.tutor.module.feedback.api;

import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiRequest;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.api.base.FormParams;

public class FeedbackApi extends ApiClient {

    public FeedbackApi(AuthProvider authProvider) {
        super(authProvider);
    }

    public ApiRequest submitFeedback(int appId, String content, String contact, String deviceInfo, String imageIds, ResultListener<ApiResponse> listener) {
        // Each argument becomes one form field under its own key; imageIds is sent as a single
        // string rather than a list.
        FormParams params = FormParams.create()
                .put("appId", appId)
                .put("content", content)
                .put("contact", contact)
                .put("deviceInfo", deviceInfo)
                .put("imageIds", imageIds);
        String url = ApiUrls.buildApiUrl("feedback");
        // Returns the ApiRequest handle from request(); the outcome is delivered to listener
        // rather than returned here.
        return request(1, url, params, listener);
    }

}
