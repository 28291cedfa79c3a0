/*
 * After a comment is submitted, either result hides the loading dialog and asks the presenter to
 * reload with false; an error hides progress and shows the error, without a reload.
 */
package com.bramenia.tutor.module.moment.detail

import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.BooleanResultCallback

class SubmitCallback internal constructor(
    private val presenter: MomentDetailPresenterImpl)
    : BooleanResultCallback() {

    override fun onResult(result: Boolean) {
        presenter.view?.hideLoadingDialog()
        presenter.loadIfNeeded(false)
    }

    override fun shouldIgnoreError(error: NetApiException): Boolean {
        presenter.view?.hideProgress()
        presenter.view?.showError(error)
        return true
    }
}
