/*
 * Function wrapper that, when called, asks the fragment's presenter to refresh.
 */
package com.bramenia.tutor.module.mycourse.home

internal class MyProductListStateAction(
    private val homeAspect: MyProductListFragment
): () -> Unit {
    override fun invoke() {
        updateState()
    }

    fun updateState() {
        homeAspect.presenter.refresh()
    }

}
