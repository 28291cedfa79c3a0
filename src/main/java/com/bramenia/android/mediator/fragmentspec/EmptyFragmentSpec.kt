/*
 * FragmentSpec stub that reports the base Fragment class, builds a new plain Fragment on each
 * call, contributes no router items and releases nothing on destroy.
 */
package com.bramenia.android.mediator.fragmentspec

import androidx.fragment.app.Fragment

import com.bramenia.android.mediator.uri.UriRouter

class EmptyFragmentSpec : FragmentSpec {

    override fun getFragmentClass() = Fragment::class.java

    override fun createFragment(): Fragment = Fragment()

    override fun getItems(): List<UriRouter> = emptyList()

    override fun onDestroy() {}
}
