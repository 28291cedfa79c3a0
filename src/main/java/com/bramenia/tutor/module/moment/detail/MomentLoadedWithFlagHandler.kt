/*
 * Shows a loaded Moment on the view, if attached, and then refreshes comments, passing the flag
 * fixed at construction to refreshComments unchanged.
 */
package com.bramenia.tutor.module.moment.detail

import com.bramenia.tutor.module.moment.model.Moment

internal class MomentLoadedWithFlagHandler(
    private val presenter: MomentDetailPresenterImpl,
    private val flag: Boolean)
    : (Moment) -> Unit {

    override fun invoke(moment: Moment) {
        handleMoment(moment)
    }

    fun handleMoment(moment: Moment) {
        presenter.view?.showMoment(moment)
        presenter.refreshComments(flag)
    }
}
