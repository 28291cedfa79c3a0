/*
 * Contract that exposes the inquiry module's pages to routing through a single UriRouter.
 */
package com.bramenia.android.mediator.inquiry

import com.bramenia.android.mediator.uri.UriRouter

/**
 * The inquiry (consulting) module's entry: the router of its pages.
 */
interface InquiryService {

    fun getRouteHandler(): UriRouter
}
