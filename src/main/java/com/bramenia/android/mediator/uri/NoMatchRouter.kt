/*
 * Router that refuses everything: it is unavailable, navigate returns false without touching the
 * navigator, and it gives no fragment class.
 */
package com.bramenia.android.mediator.uri

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * The router of a module that is not in the app: it handles no uri, so the Router passes over it.
 */
class NoMatchRouter : UriRouter {

    override fun isAvailable(): Boolean = false

    override fun canHandle(target: Uri): Boolean = false

    /**
     * Every argument may be null and is ignored.
     */
    override fun navigate(navigator: Navigator?, target: Uri?, extraBundle: Bundle?): Boolean = false

    override fun getFragmentClass(uri: Uri?): Class<out Fragment>? = null
}
