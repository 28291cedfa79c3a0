/*
 * Static entry for Java callers that adds nothing of its own and passes the tab straight to
 * HomeTabUris.
 */
package com.bramenia.android.mediator.infra.app

import android.net.Uri

/**
 * The home screen opened on one tab; the uri is built by [HomeTabUris].
 */
object HomeRoutes {

    @JvmStatic
    fun forTab(tab: HomeTab): Uri = HomeTabUris.buildUri(tab)
}
