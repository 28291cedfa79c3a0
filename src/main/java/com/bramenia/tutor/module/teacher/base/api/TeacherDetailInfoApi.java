/*
 * Builds the request for one teacher's detail info at tutor-student-lesson
 * teachers/{teacherId}/detail-info and passes it to ApiClient.request.
 */
package com.bramenia.tutor.module.teacher.base.api;

import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiRequest;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.api.base.FormParams;

public class TeacherDetailInfoApi extends ApiClient {
    public TeacherDetailInfoApi(AuthProvider provider) {
        super(provider);
    }

    public ApiRequest getDetailInfo(int teacherId, ResultListener<ApiResponse> listener) {
        String url = ApiUrls.buildApiUrlWithModule("tutor-student-lesson", "teachers", Integer.valueOf(teacherId), "detail-info");
        // The request carries an empty parameter set, since the teacher id is part of the path.
        return request(0, url, FormParams.create(), listener);
    }
}
