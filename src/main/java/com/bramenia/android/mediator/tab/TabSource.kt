/*
 * Contract exposing UriRouter entries and the Fragment class that goes with them.
 */
package com.bramenia.android.mediator.tab

import androidx.fragment.app.Fragment
import com.bramenia.android.mediator.uri.UriRouter

interface TabSource {
    val items: List<UriRouter>

    val fragmentClass: Class<out Fragment>
}
