/*
 * Handles the search click: has the fragment open search first, then opens the
 * "/click/myClass/search" route.
 */
package com.bramenia.tutor.module.mycourse.home

import com.bramenia.tutor.infra.frog.RouteBuilder

internal class MyProductListSearchClickAction(
    private val homeAspect: MyProductListFragment
): () -> Unit {
    override fun invoke() {
        onSearchClick()
    }
    
    fun onSearchClick() {
        homeAspect.openSearch()
        RouteBuilder.create().openUrl("/click/myClass/search")
    }
}
