/*
 * Handles the one-to-one entry click: calls the fragment's openOneToOne first, then opens the
 * "/click/myClass/1v1Cell" route.
 */
package com.bramenia.tutor.module.mycourse.home

import com.bramenia.tutor.infra.frog.RouteBuilder

internal class MyProductListOneToOneClickAction(
    private val homeAspect: MyProductListFragment
): () -> Unit {
    override fun invoke() {
        onOneToOneClick()
    }

    fun onOneToOneClick() {
        homeAspect.openOneToOne()
        RouteBuilder.create().openUrl("/click/myClass/1v1Cell")
    }
}
