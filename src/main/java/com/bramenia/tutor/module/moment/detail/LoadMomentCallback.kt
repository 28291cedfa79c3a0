/*
 * Parses a response into a Moment, passes it to an optional follow-up lambda, and handles errors
 * according to their status code.
 */
package com.bramenia.tutor.module.moment.detail

import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.ClassResultCallback
import com.bramenia.tutor.module.moment.model.Moment

class LoadMomentCallback internal constructor(
    private val presenter: MomentDetailPresenterImpl,
    private val onLoaded: ((Moment) -> Unit)?)
    : ClassResultCallback<Moment>() {

    override fun getResultClass(): Class<Moment> {
        return Moment::class.java
    }

    /**
     * super.onResult runs before the hook; when onLoaded is null the hook is skipped.
     */
    override fun onResult(result: Moment) {
        super.onResult(result)
        onLoaded?.invoke(result)
    }

    override fun shouldIgnoreError(error: NetApiException): Boolean {
        // A 404 is shown on the view and sent to the error handler; any other code, such as 500,
        // only marks the list as failed to load.
        if (error.code == 404) {
            presenter.view?.showError(error)
            presenter.handleError(error)
        } else {
            presenter.listView.showLoadError()
        }
        return true
    }
}
