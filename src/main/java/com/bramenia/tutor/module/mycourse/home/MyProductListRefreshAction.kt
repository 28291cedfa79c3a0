/*
 * Function wrapper whose call goes through run and asks the fragment to refresh its list.
 */
package com.bramenia.tutor.module.mycourse.home

internal class MyProductListRefreshAction(
    private val homeAspect: MyProductListFragment
): () -> Unit {
    override fun invoke() {
        run()
    }

    fun run() {
        homeAspect.refreshList()
    }
}
