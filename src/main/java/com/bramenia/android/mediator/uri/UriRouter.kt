/*
 * Routes URIs: reports availability and per-URI support, navigates with optional extras, and
 * resolves a fragment class that may be null.
 */
package com.bramenia.android.mediator.uri

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment

interface UriRouter {
    fun isAvailable(): Boolean
    fun canHandle(target: Uri): Boolean
    fun navigate(navigator: Navigator?, target: Uri?, extraBundle: Bundle?): Boolean
    fun getFragmentClass(uri: Uri?): Class<out Fragment>?
}
