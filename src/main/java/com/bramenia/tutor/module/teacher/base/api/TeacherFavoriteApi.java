/*
 * Adds or removes the current user's favorite teacher through the tutor-student-profile module.
 * Both calls target the same URL and send the same category form field, and they differ only in
 * the request method code they pass to ApiClient.request.
 */
package com.bramenia.tutor.module.teacher.base.api;

import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiRequest;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.api.base.FormParams;
import com.bramenia.tutor.model.common.teacher.TeacherCategory;

public class TeacherFavoriteApi extends ApiClient {
    public TeacherFavoriteApi(AuthProvider provider) {
        super(provider);
    }

    /**
     * appName becomes the first segment after the module, and the rest of paths follows it in
     * order.
     */
    private String buildProfilePath(String appName, Object... paths) {
        return ApiUrls.buildApiUrlWithModule("tutor-student-profile", appName, paths);
    }

    public ApiRequest addFavoriteTeacher(int teacherId, TeacherCategory category, ResultListener<ApiResponse> listener) {
        FormParams form = FormParams.create();
        // category must not be null, because getName is called on it directly; its name is sent as
        // the category form field.
        form.put("category", category.getName());
        // The path resolves to users/current/favorites/teachers/{teacherId}, with request code 1.
        return request(1, buildProfilePath("users", "current", "favorites", "teachers", Integer.valueOf(teacherId)), form, listener);
    }

    public ApiRequest removeFavoriteTeacher(int teacherId, TeacherCategory category, ResultListener<ApiResponse> listener) {
        FormParams form = FormParams.create();
        form.put("category", category.getName());
        // This uses the same path and form as addFavoriteTeacher, but with request code 3.
        return request(3, buildProfilePath("users", "current", "favorites", "teachers", Integer.valueOf(teacherId)), form, listener);
    }
}
