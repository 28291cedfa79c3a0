/*
 * Timeline praise reply handler: any returned Boolean makes the view mark the moment praised, and
 * an error goes to the view and then to presenter.handlePraiseError.
 */
package com.bramenia.tutor.module.moment.timeline

import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.BooleanResultCallback

class PresenterPraiseCallback internal constructor(private val presenter: MomentPresenterImpl, private val momentId: Long) : BooleanResultCallback() {
    override fun shouldIgnoreError(error: NetApiException): Boolean {
        presenter.view?.onError(error)
        presenter.handlePraiseError(momentId, error)
        return true
    }

    override fun onResult(result: Boolean) {
        presenter.view?.onPraised(momentId)
    }
}
