/*
 * Function object that only displays a loaded Moment; with no attached view it does nothing, and
 * nothing is refreshed.
 */
package com.bramenia.tutor.module.moment.detail

import com.bramenia.tutor.module.moment.model.Moment

internal class MomentShownHandler(private val presenter: MomentDetailPresenterImpl)
    : (Moment) -> Unit {

    override fun invoke(moment: Moment) {
        handleMoment(moment)
    }

    fun handleMoment(moment: Moment) {
        presenter.view?.showMoment(moment)
    }
}
