/*
 * Reloads the comments through the fragment's presenter when invoked as a no-argument refresh
 * callback.
 */
package com.bramenia.tutor.module.moment.detail

internal class RefreshAction(private val fragment: MomentDetailFragment) : () -> Unit {
    override fun invoke() {
        refreshComments()
    }

    fun refreshComments() {
        fragment.presenter.loadComments()
    }
}
