/*
 * Function object that forwards a news summary to the presenter's current view, dropping the
 * summary if no view is attached.
 */
package com.bramenia.tutor.module.moment.timeline

import com.bramenia.tutor.module.moment.model.NewsSummary

internal class NewsSummaryHandler(private val presenter: MomentPresenterImpl) : (NewsSummary) -> Unit {
    override fun invoke(data: NewsSummary) {
        showSummary(data)
    }

    fun showSummary(it: NewsSummary) {
        presenter.view?.onNewsSummary(it)
    }
}
