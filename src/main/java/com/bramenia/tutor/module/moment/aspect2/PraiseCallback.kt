/*
 * Handles the server reply to a praise request for one moment, reporting errors to the view and
 * then to the presenter.
 */
package com.bramenia.tutor.module.moment.aspect2

import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.BooleanResultCallback

class PraiseCallback internal constructor(private val presenter: PraisePresenterImpl, private val momentId: Long) : BooleanResultCallback() {
    override fun shouldIgnoreError(error: NetApiException): Boolean {
        presenter.view?.onError(error)
        presenter.handlePraiseError(momentId, error)
        return true
    }

    override fun onResult(result: Boolean) {
        // Runs for any result value, true or false.
        presenter.view?.onPraised(momentId)
    }
}
