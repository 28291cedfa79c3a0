/*
 * TabSource with no UriRouter entries whose fragmentClass is the base Fragment class rather than
 * any subclass.
 */
package com.bramenia.android.mediator.tab

import androidx.fragment.app.Fragment
import com.bramenia.android.mediator.uri.UriRouter

internal class EmptyTabSource : TabSource {
    override val items: List<UriRouter>
        get() = emptyList()

    override val fragmentClass: Class<out Fragment>
        get() = Fragment::class.java
}
