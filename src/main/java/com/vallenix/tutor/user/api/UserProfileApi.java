/*
 * Wraps the student-profile endpoints: reading the current user's summary and the grade list,
 * changing phase and grade or school, and upgrading the grade. Each method fills form parameters,
 * sends them through the inherited request with the given listener, and returns the ApiRequest.
 * buildPath places every path under the tutor-student-profile module.
 */
package com.vallenix.tutor.user.api;

import com.android.volley.Request;
import com.bramenia.android.common.util.AssertHelper;
import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiRequest;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.api.base.FormParams;
import com.bramenia.tutor.infra.model.user.Grade;
import com.bramenia.tutor.infra.model.user.School;
import com.bramenia.tutor.infra.model.user.StudyPhase;

/**
 * 用户信息接口
 */
public class UserProfileApi extends ApiClient {

    public UserProfileApi(AuthProvider authProvider) {
        super(authProvider);
    }

    /**
     * 获取用户汇总信息
     */
    public ApiRequest getCurrentUserSummary(ResultListener<ApiResponse> listener) {
        FormParams params = FormParams.create();
        return request(Request.Method.GET, buildPath("users", "current", "summary"), params, listener);
    }


    /**
     * 修改阶段和年级
     *
     * @param phase    新阶段
     * @param grade    新年级
     */
    public ApiRequest updatePhaseAndGrade(StudyPhase phase, Grade grade, ResultListener<ApiResponse> listener) {
        // A null grade is reported through AssertHelper; if execution continues, the request below
        // sends gradeId 0 for it.
        if (null == grade) {
            AssertHelper.assertTrue(false, "Grade cannot be set to null.");
        }
        // phase must not be null, since its value is read directly.
        FormParams params = FormParams.create()
                .put("phase", phase.getValue())
                .put("gradeId", null != grade ? grade.getId() : 0);
        return request(Request.Method.POST, buildPath("users", "current", "phase-and-grade"), params, listener);
    }

    /**
     * 获取所有年级
     */
    public ApiRequest getGrades(ResultListener<ApiResponse> listener) {
        FormParams params = FormParams.create();
        return request(Request.Method.GET, buildPath("grades"), params, listener);
    }

    /**
     * 选择学校
     *
     * @param school   School Object
     * @param phase    Phase Object
     * @param listener Http Listener
     */
    public ApiRequest updateSchool(School school, StudyPhase phase, ResultListener<ApiResponse> listener) {
        // school and phase must both be non-null, since their id and value are read directly.
        FormParams params = FormParams.create()
                .put("phase", phase.getValue())
                .put("schoolId", school.id);
        return request(Request.Method.POST, buildPath("users", "current", "school"), params, listener);
    }


    /**
     * 升级年级
     */
    public ApiRequest upgradeGrade(ResultListener<ApiResponse> listener) {
        FormParams params = FormParams.create();
        return request(Request.Method.POST, buildPath("users", "current", "grade", "upgrade"), params, listener);
    }

    /**
     * The first segment and the extra values are passed unchanged to
     * ApiUrls.buildApiUrlWithModule, which decides how they are joined.
     */
    private String buildPath(String p, Object... objectValues) {
        return ApiUrls.buildApiUrlWithModule("tutor-student-profile", p, objectValues);
    }

}
