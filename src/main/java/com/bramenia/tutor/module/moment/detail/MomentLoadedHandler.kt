/*
 * Function object that shows a loaded Moment on the view, if one is attached, and then always
 * notifies the presenter.
 */
package com.bramenia.tutor.module.moment.detail

import com.bramenia.tutor.module.moment.model.Moment

internal class MomentLoadedHandler(private val presenter: MomentDetailPresenterImpl) : (Moment) -> Unit {
    override fun invoke(moment: Moment) {
        handleMoment(moment)
    }

    fun handleMoment(moment: Moment) {
        presenter.view?.showMoment(moment)
        presenter.onMomentLoaded()
    }
}
