/*
 * Extends UserProfileApi with student profile requests under the tutor-student-profile module:
 * school suggestions, province and city lists filtered by study phase, SMS login on the current
 * account, and a risk-control update. Each method builds its form params and URL and passes them
 * with the listener to request, returning the resulting ApiRequest.
 */
package com.bramenia.tutor.api;

import com.vallenix.tutor.user.api.UserProfileApi;
import com.bramenia.tutor.infra.api.base.ApiClient.ResultListener;
import com.bramenia.tutor.infra.api.base.ApiRequest;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.api.base.FormParams;
import com.bramenia.tutor.infra.model.user.StudyPhase;

public class StudentProfileApi extends UserProfileApi {

    public StudentProfileApi(AuthProvider authProvider) {
        super(authProvider);
    }

    private String buildPath(String path, Object... args) {
        // Every URL in this class is built here; extra args, such as listCities' provinceId, are
        // handed to buildApiUrlWithModule together with the path.
        return ApiUrls.buildApiUrlWithModule("tutor-student-profile", path, args);
    }

    private ApiRequest querySchools(StudyPhase phase, String searchKey, String start, int limit, ResultListener<ApiResponse> listener) {
        // phase must not be null, because its value is read while the params are built; start and
        // limit are forwarded as given.
        FormParams fp = FormParams.create()
                .put("phase", phase.getValue())
                .put("query", searchKey)
                .put("start", start)
                .put("limit", limit);
        return request(0, buildPath("schools", "suggest"), fp, listener);
    }

    public ApiRequest suggestSchools(StudyPhase phase, String searchKey, ResultListener<ApiResponse> listener) {
        // The suggestion always asks for the first page, with start "0" and limit 100.
        return querySchools(phase, searchKey, "0", 100, listener);
    }

    /**
     * 获取全部省市列表
     *
     * @param phase    年级
     * @param listener 回调处理器
     * @return API请求对象
     */
    public ApiRequest listProvinces(StudyPhase phase, ResultListener<ApiResponse> listener) {
        FormParams fp = FormParams.create().put("phase", phase.getValue());
        return request(0, buildPath("provinces", "by-phase"), fp, listener);
    }

    /**
     * 获取指定省下的城市列表
     *
     * @param phase      年级
     * @param provinceId 省份
     * @param listener   回调处理器
     * @return API请求对象
     */
    public ApiRequest listCities(StudyPhase phase, int provinceId, ResultListener<ApiResponse> listener) {
        FormParams fp = FormParams.create().put("phase", phase.getValue());
        return request(0, buildPath("provinces", provinceId, "cities"), fp, listener);
    }

    public ApiRequest loginBySms(String phone, String code, ResultListener<ApiResponse> listener) {
        // Phone and code are sent as passed in, to the current user's account path.
        FormParams fp = FormParams.create().put("phone", phone)
                .put("verification", code);
        return request(1, buildPath("users", "current", "account"), fp, listener);
    }

    public ApiRequest updateRiskControl(ResultListener<ApiResponse> listener) {
        // No form fields are sent; only the path sets this call apart.
        return request(0, buildPath("users", "current", "account", "update-risk-control"), FormParams.create(), listener);
    }

}
