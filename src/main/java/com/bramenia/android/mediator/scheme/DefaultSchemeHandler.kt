/*
 * Registers no URIs; the other SchemeHandler members keep their defaults.
 */
package com.bramenia.android.mediator.scheme

import com.bramenia.android.mediator.uri.UriRouter

class DefaultSchemeHandler : SchemeHandler {
    override fun getHandledUris(): List<UriRouter> = emptyList()
}
