/*
 * Contract that exposes the live question module's pages to routing through a single UriRouter.
 */
package com.bramenia.android.mediator.live

import com.bramenia.android.mediator.uri.UriRouter

/**
 * The live question module's entry: the router of its pages.
 */
interface LiveQuestionService {

    fun getRouteHandler(): UriRouter
}
