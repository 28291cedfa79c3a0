/*
 * Handles deletion of one comment: any result, true or false, removes that comment id from the
 * view's list; errors are only shown and are not passed to the presenter's error handler.
 */
package com.bramenia.tutor.module.moment.detail

import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.BooleanResultCallback

class RemoveCommentCallback internal constructor(
    private val presenter: MomentDetailPresenterImpl,
    private val commentId: Long)
    : BooleanResultCallback() {

    override fun onResult(result: Boolean) {
        presenter.view?.removeCommentFromList(commentId)
    }

    override fun shouldIgnoreError(error: NetApiException): Boolean {
        presenter.view?.showError(error)
        return true
    }
}
