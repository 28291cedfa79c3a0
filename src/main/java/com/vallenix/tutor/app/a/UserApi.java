/*
 * Builds user-related requests against the tutor-student-app module. Each method assembles
 * FormParams, builds the URL with ApiUrls.buildApiUrlWithModule and hands both, with the listener,
 * to the inherited request, returning the ApiRequest it gives back. fetchLoggedIn passes 1 as
 * request's first argument where the other methods pass 0.
 */
package com.vallenix.tutor.app.a;

import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiRequest;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.api.base.FormParams;

/**
 * Apis to handle user information.
 */
public class UserApi extends ApiClient {
    /**
     * Passes the auth provider to ApiClient unchanged.
     */
    public UserApi(AuthProvider authProvider) {
        super(authProvider);
    }

    /**
     * Fetches user summary, including notification counts, etc.
     */
    public ApiRequest fetchUserSummary(final ResultListener<ApiResponse> resultListener) {
        // The endpoint takes no parameters, so an empty FormParams is passed.
        final FormParams params = FormParams.create();
        return request(0, ApiUrls.buildApiUrlWithModule("tutor-student-app", "users/current/summary"), params, resultListener);
    }

    /**
     * Posts to the logged-in endpoint.
     */
    public ApiRequest fetchLoggedIn(final ResultListener<ApiResponse> resultListener) {
        final FormParams params = FormParams.create();
        return request(1, ApiUrls.buildApiUrlWithModule("tutor-student-app", "logged-in"), params, resultListener);
    }

    /**
     * Fetches multiple devices user info
     */
    public ApiRequest fetchMultiDeviceLoginInfo(final ResultListener<ApiResponse> resultListener) {
        final FormParams params = FormParams.create();

        String url = ApiUrls.buildApiUrlWithModule("tutor-student-app", "multi-device/login-info");
        return request(0, url, params, resultListener);
    }

    /**
     * fetch welcome popups
     *
     * @param lastDisplayId the id of welcome popup which was showed latest
     * @param lastDisplayTime the time when the welcome popup showed latest
     * @param gradeId user current phase id
     */
    public ApiRequest fetchWelcomePopups(int lastDisplayId,
                                         long lastDisplayTime,
                                         int gradeId,
                                         ResultListener<ApiResponse> resultListener) {

        // Sends the id and time of the last popup shown and the grade as the lastDisplayId,
        // lastDisplayTime and gradeId form fields, with the values passed unchanged.
        final FormParams params = FormParams.create()
                .put("lastDisplayId", lastDisplayId)
                .put("lastDisplayTime", lastDisplayTime)
                .put("gradeId", gradeId);

        String url = ApiUrls.buildApiUrlWithModule("tutor-student-app", "welcome-popups");
        return request(0, url, params, resultListener);
    }
}
