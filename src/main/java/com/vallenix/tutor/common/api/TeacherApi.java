/*
 * Builds teacher requests (teaching research intro, teachers of a course, a teacher's schedule)
 * and teacher image links. Each request method fills RequestParams, builds the path with
 * UrlBuilder and passes both, with the callback, to the inherited request call.
 */
package com.vallenix.tutor.common.api;

import unnamed.ApiCallback;
import unnamed.ApiConfig;
import unnamed.ApiRequest;
import unnamed.ApiResponse;
import unnamed.BaseApi;
import unnamed.RequestParams;
import unnamed.StringUtils;
import unnamed.UrlBuilder;

/**
 * 老师相关接口。
 *
 */
public class TeacherApi extends BaseApi {
    // 老师相关图片的url前缀。
    public static String imageUrlPrefix = UrlBuilder.baseUrl + "/android/tutor/images/";

    public TeacherApi(ApiConfig config) {
        super(config);
    }

    public final ApiRequest getTeachingResearchIntro(ApiCallback<ApiResponse> callback) {
        return request(0,
                UrlBuilder.build("teaching-research/intro"),
                RequestParams.create(),
                callback);
    }

    public final ApiRequest getTeachers(
            int courseId, String keyfrom, ApiCallback<ApiResponse> callback) {
        RequestParams requestParams = RequestParams.create();
        // keyfrom is sent only when it is non-null and non-empty; otherwise the request carries no
        // parameters.
        if (keyfrom != null && !StringUtils.isEmpty(keyfrom)) {
            requestParams.put("keyfrom", keyfrom);
        }
        return request(0, UrlBuilder.build("teachers", courseId), requestParams, callback);
    }

    public final ApiRequest getTeacherSchedule(int teacherId, ApiCallback<ApiResponse> callback) {
        RequestParams requestParams = RequestParams.create();
        return request(0,
                UrlBuilder.build("teachers", teacherId, "schedule"),
                requestParams, callback);
    }

    /**
     * 获取老师相关图片链接
     */
    public static String getTeacherImageUrl(String filename) {
        // Width and height are both 220, so getTeacherImageUrl("a.png") gives imageUrlPrefix +
        // "a.png?width=220&height=220"; the prefix was fixed from UrlBuilder.baseUrl when the
        // class was initialised.
        int width = 220;
        return new StringBuilder(imageUrlPrefix).append(filename)
                .append(String.format("?width=%d&height=%d", width, width)).toString();
    }
}
