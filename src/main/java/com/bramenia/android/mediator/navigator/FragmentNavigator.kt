/*
 * Contract pairing a list of UriRouter entries with an open call that takes a source Fragment, a
 * status-bar flag, a Bundle and a request code.
 */
package com.bramenia.android.mediator.navigator

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bramenia.android.mediator.uri.UriRouter

interface FragmentNavigator {
    val items: List<UriRouter>

    fun open(sourceFragment: Fragment, transparentStatusBar: Boolean, bundle: Bundle, requestCode: Int)
}
