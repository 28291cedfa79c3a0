/*
 * Supplies a FragmentProvider that exposes no routers, names the plain Fragment class, and does
 * nothing on clear.
 */
package com.bramenia.android.mediator.fragment3

import androidx.fragment.app.Fragment
import com.bramenia.android.mediator.uri.UriRouter

class DefaultFragmentProvider : FragmentProvider {

    override fun getItems(): List<UriRouter> = emptyList()

    override fun getFragmentClass(): Class<out Fragment> = Fragment::class.java

    override fun clear() = Unit
}
