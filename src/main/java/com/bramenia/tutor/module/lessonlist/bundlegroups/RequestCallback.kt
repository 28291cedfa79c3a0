/*
 * Adapts the bundle-group request result for the data loader: a success is passed, together with
 * the outer listener, to the loader's handleResponse, while a failure goes first to the loader's
 * view and then to the optional outer listener.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups

import com.android.volley.Request
import com.bramenia.tutor.infra.api.base.ApiClient
import com.bramenia.tutor.infra.api.base.ApiResponse
import com.bramenia.tutor.infra.api.base.NetApiException

/**
 * 课程组数据请求回调
 */
internal class RequestCallback(
    private val loader: BundleGroupsDataLoader,
    private val listener: ApiClient.ResultListener<ApiResponse>?
) : ApiClient.ResultListener<ApiResponse> {

    override fun onSuccess(request: Request<ApiResponse>, data: ApiResponse) {
        loader.handleResponse(listener, request, data)
    }

    override fun onFailure(request: Request<ApiResponse>, error: NetApiException) {
        // The view is told about the error even when no outer listener was given.
        loader.view.onError(error)
        listener?.onFailure(request, error)
    }
}
