/*
 * Handles the answer-class entry click: calls the fragment's openAnswerClass first, then opens the
 * "/click/more/answerClass" route through RouteBuilder.
 */
package com.bramenia.tutor.module.mycourse.home

import com.bramenia.tutor.infra.frog.RouteBuilder

internal class MyProductListAnswerClassClickAction(
    private val homeAspect: MyProductListFragment
): () -> Unit {
    override fun invoke() {
        onAnswerClassClick()
    }

    fun onAnswerClassClick() {
        homeAspect.openAnswerClass()
        RouteBuilder.create().openUrl("/click/more/answerClass")
    }
}
