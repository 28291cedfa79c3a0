/*
 * Implements the banner request by delegating to LessonApiImpl.bundleGroups and wrapping the
 * caller's callback in an adapter. On success, the adapter reads the banner id and URL from the
 * response and passes them to baseDataListener first, then forwards the unchanged response. On
 * failure, it only forwards the error. The lesson API client is built from the given AuthProvider
 * the first time a request is made.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups

import com.android.volley.Request
import com.bramenia.tutor.infra.api.base.ApiClient
import com.bramenia.tutor.infra.api.base.ApiRequest
import com.bramenia.tutor.infra.api.base.ApiResponse
import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.helper.ResponseHelper
import com.bramenia.tutor.module.lessonlist.base.api.LessonApiImpl

internal class BundleGroupsApiImpl(apiManager: AuthProvider) : BundleGroupsApi {

    /**
     * Created on first use, so constructing this class does no client setup, and the same instance
     * serves every later request.
     */
    private val apiImpl: LessonApiImpl by lazy { LessonApiImpl(apiManager) }

    /**
     * 请求课程组列表，横幅
     */
    override fun requestBannerGroups(
        workResult: String?,
        phase: Int,
        subject: Int,
        entranceZone: Int,
        eduGrade: Int,
        baseDataListener: Function2<String?, String?, Unit>,
        callback: ApiClient.ResultListener<ApiResponse>?
    ): ApiRequest? = apiImpl.bundleGroups(workResult, phase, subject, entranceZone, eduGrade, object : ApiClient.ResultListener<ApiResponse> {
        override fun onSuccess(request: Request<ApiResponse>, data: ApiResponse) {
            val bannerImageId: String = ResponseHelper.parseString(data, "", "bannerImageId")
            val bannerImageUrl: String = ResponseHelper.parseString(data, "", "bannerImageUrl")
            // The banner values are delivered before the response callback fires, so code that
            // reacts to the callback can rely on them already being set.
            baseDataListener.invoke(bannerImageId, bannerImageUrl)
            callback?.onSuccess(request, data)
        }

        override fun onFailure(request: Request<ApiResponse>, error: NetApiException) {
            // A failure never reaches baseDataListener, so no banner values are reported for a
            // failed request.
            callback?.onFailure(request, error)
        }
    })
}
