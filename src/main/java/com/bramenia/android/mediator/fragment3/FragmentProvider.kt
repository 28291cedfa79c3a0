/*
 * Declares a provider of uri routers and a fragment class, with a clear step.
 */
package com.bramenia.android.mediator.fragment3

import androidx.fragment.app.Fragment
import com.bramenia.android.mediator.uri.UriRouter

interface FragmentProvider {
    fun getItems(): List<UriRouter>
    fun getFragmentClass(): Class<out Fragment>
    fun clear()
}
