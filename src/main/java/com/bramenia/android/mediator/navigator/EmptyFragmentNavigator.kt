/*
 * FragmentNavigator that offers no UriRouter entries and ignores every open request, so the source
 * fragment, flag, Bundle and request code are all discarded.
 */
package com.bramenia.android.mediator.navigator

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bramenia.android.mediator.uri.UriRouter

internal class EmptyFragmentNavigator : FragmentNavigator {
    override val items: List<UriRouter>
        get() = emptyList()

    override fun open(sourceFragment: Fragment, transparentStatusBar: Boolean, bundle: Bundle, requestCode: Int) {

    }
}
