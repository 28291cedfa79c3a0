/*
 * Passes every URI it is asked to handle to Router.routeFromHost, with the starter and extras
 * unchanged, and returns that result.
 */
package com.bramenia.tutor.infra.router

import android.net.Uri
import android.os.Bundle
import com.bramenia.android.common.helper.ActivityResultStarter
import com.bramenia.android.mediator.uri.UriHandler

class FallbackUriHandler : UriHandler {
    override fun handleUri(
        starter: ActivityResultStarter?,
        uri: Uri?,
        extras: Bundle?
    ): Boolean {
        return Router.routeFromHost(starter, uri, extras)
    }
}
