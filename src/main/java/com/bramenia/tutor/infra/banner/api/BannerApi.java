/*
 * Builds the request for currently valid banners. It sends phase, grade and category as form
 * parameters to the banners/valid endpoint of the tutor-student-lesson module through the
 * inherited request method.
 */
package com.bramenia.tutor.infra.banner.api;

import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiRequest;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.api.base.FormParams;
import com.bramenia.tutor.infra.model.user.Grade;
import com.bramenia.tutor.infra.model.user.StudyPhase;
import com.bramenia.tutor.model.common.episode.EpisodeCategory;

/**
 * 轮播图
 */
public class BannerApi extends ApiClient {
    public BannerApi(AuthProvider logger) {
        super(logger);
    }

    /**
     * 获取有效的轮播图
     */
    public ApiRequest fetchBanners(final StudyPhase phase,
                                   final int gradeId,
                                   EpisodeCategory type,
                                   ResultListener<ApiResponse> resultListener) {
        FormParams params = FormParams.create();
        // Phase and grade are left out of the request when unknown (null, NONE or EMPTY_GRADE_ID), so the
        // server is not filtered by them.
        if (phase != null && phase != StudyPhase.NONE) {
            params.put("phase", phase.getValue());
        }
        if (gradeId != Grade.EMPTY_GRADE_ID) {
            params.put("gradeId", gradeId);
        }
        // Unlike phase and grade, the category is always added. For example, a NONE phase with an
        // empty grade sends type alone.
        params.put("type", type);
        // The listener receives the raw ApiResponse, and parsing is left to the caller's
        // DataHandler, as BannerPresenter does.
        return request(0, ApiUrls.buildApiUrlWithModule("tutor-student-lesson", "banners", "valid"), params, resultListener);
    }
}
