/*
 * No-argument callback that opens the multi-subject note path on its given RouteBuilder each time
 * it runs.
 */
package com.bramenia.tutor.module.cart

import com.bramenia.tutor.infra.frog.RouteBuilder

internal class MultiSubjectNoteNavigator(private val routeBuilder: RouteBuilder) : () -> Unit {

    override fun invoke() {
        openMultiSubjectNote()
    }

    private fun openMultiSubjectNote() {
        routeBuilder.openUrl("/click/shoppingCart/multiSubjectNote")
    }
}
