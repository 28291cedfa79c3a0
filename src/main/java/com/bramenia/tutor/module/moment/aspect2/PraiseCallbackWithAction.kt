/*
 * Handles a praise reply through caller-supplied callbacks: on success the server's Boolean goes
 * to onSuccess, and on error onFail runs before the view and presenter are told.
 */
package com.bramenia.tutor.module.moment.aspect2

import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.BooleanResultCallback

class PraiseCallbackWithAction internal constructor(private val presenter: PraisePresenterImpl, private val onSuccess: (Boolean) -> Unit, private val onFail: () -> Unit, private val momentId: Long) : BooleanResultCallback() {
    override fun shouldIgnoreError(error: NetApiException): Boolean {
        // onFail runs even when no view is attached.
        onFail()
        presenter.view?.onError(error)
        presenter.handlePraiseError(momentId, error)
        return true
    }

    override fun onResult(result: Boolean) {
        onSuccess(result)
    }
}
