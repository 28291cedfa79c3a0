/*
 * Wraps the listener of a list page request: success passes straight through, failure first
 * reports the error on the presenter's view, then forwards it.
 */
package com.bramenia.tutor.module.order

import com.android.volley.Request
import com.bramenia.tutor.infra.api.base.ApiResponse
import com.bramenia.tutor.infra.api.base.BaseApi
import com.bramenia.tutor.infra.api.base.NetApiException

internal class FetchDataCallback(private val presenter: TransferableLessonListPresenter, private val listener: BaseApi.Listener<ApiResponse>) : BaseApi.Listener<ApiResponse> {
    override fun onSuccess2(request: Request<ApiResponse>?, response: ApiResponse?) {
        listener.onSuccess2(request, response)
    }

    override fun onFailure(request: Request<ApiResponse>?, error: NetApiException) {
        // The view is told before the wrapped listener runs.
        presenter.view.showLoadError(error)
        listener.onFailure(request, error)
    }

}
