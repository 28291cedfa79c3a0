/*
 * Timeline counterpart of PraiseCallbackWithAction, bound to MomentPresenterImpl: on success the
 * server's Boolean goes to onSuccess, and on error onFail runs, followed by the view and the
 * presenter.
 */
package com.bramenia.tutor.module.moment.timeline

import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.BooleanResultCallback

class PresenterCallbackWithAction internal constructor(private val presenter: MomentPresenterImpl,
                                                       private val onSuccess: (Boolean) -> Unit,
                                                       private val onFail: () -> Unit,
                                                       private val momentId: Long) : BooleanResultCallback() {
    override fun shouldIgnoreError(error: NetApiException): Boolean {
        onFail()
        presenter.view?.onError(error)
        presenter.handlePraiseError(momentId, error)
        // Returns true for every error, after all three handlers have run.
        return true
    }

    override fun onResult(result: Boolean) {
        onSuccess(result)
    }
}
