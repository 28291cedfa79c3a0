/*
 * On success shows the presenter's current comment list and ignores the boolean value; errors go
 * to the view and then to the presenter's error handler.
 */
package com.bramenia.tutor.module.moment.detail

import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.BooleanResultCallback

class LoadCommentsCallback internal constructor(
    private val presenter: MomentDetailPresenterImpl
) : BooleanResultCallback() {
    override fun onSucceeded(result: Boolean) {
        presenter.view?.showItems(presenter.comments)
    }

    override fun shouldIgnoreError(error: NetApiException): Boolean {
        presenter.view?.showError(error)
        presenter.handleError(error)
        return true
    }
}
