/*
 * Passes a boolean network result to the caller's success lambda; on error it runs the failure
 * lambda, then reports the error to the presenter's view and error handler.
 */
package com.bramenia.tutor.module.moment.detail

import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.BooleanResultCallback

class ActionCallback internal constructor(
    private val presenter: MomentDetailPresenterImpl,
    private val onSuccess: (Boolean) -> Unit,
    private val onFailure: () -> Unit)
    : BooleanResultCallback() {

    override fun onResult(result: Boolean) {
        onSuccess(result)
    }

    /**
     * onFailure runs before the view check, so the caller is told even when no view is attached.
     */
    override fun shouldIgnoreError(error: NetApiException): Boolean {
        onFailure()
        presenter.view?.showError(error)
        presenter.handleError(error)
        return true
    }
}
