/*
 * Wraps another list listener so that each successful list response also updates the presenter's
 * haveFollowingOther flag before the wrapped listener sees the data.
 */
package com.bramenia.tutor.module.moment.timeline

import com.android.volley.Request
import com.bramenia.tutor.infra.api.base.ApiClient
import com.bramenia.tutor.infra.api.base.ApiResponse
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.helper.JsonHelper

class PresenterListCallback internal constructor(private val presenter: MomentPresenterImpl, private val listener: ApiClient.ResultListener<ApiResponse>) : ApiClient.ResultListener<ApiResponse> {

    override fun onSuccess2(requestTag: Request<ApiResponse>?, data: ApiResponse?) {
        // The flag is set first so that it is current when the wrapped listener processes the
        // response.
        presenter.setHaveFollowingOther(JsonHelper.getBoolean(data, false, "haveFollowingOther"))
        listener.onSuccess2(requestTag, data)
    }

    override fun onFailure(requestTag: Request<ApiResponse>?, error: NetApiException) {
        listener.onFailure(requestTag, error)
    }
}
