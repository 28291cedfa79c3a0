/*
 * PageController stub: both item lists are empty, the Fragment class is the base Fragment, and
 * getPageFlags returns (false, false) as an android.util.Pair to match the interface signature.
 * onItemSelected, onActivityCallback and checkAvailability are not overridden, so their empty
 * interface bodies apply. As a result checkAvailability calls neither onSucceed nor onError.
 */
package com.bramenia.android.mediator.pagecontrol

import android.content.Context
import android.util.Pair

import androidx.fragment.app.Fragment

import com.bramenia.android.mediator.uri.UriRouter

class EmptyPageController : PageController {

    override val items: List<UriRouter> = emptyList()

    override val extraItems: List<UriRouter> = emptyList()

    /**
     * Returns both flags false for any episode id.
     */
    override fun getPageFlags(episodeId: Int): Pair<Boolean, Boolean> = Pair(false, false)

    override fun getFragmentClass() = Fragment::class.java

    /**
     * Each lifecycle override from here down has an empty body, so calls in any order have no
     * effect.
     */
    override fun onAttach(context: Context) {
    }

    override fun onDestroyView() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onContextChanged(context: Context) {
    }

    override fun onDetach(context: Context) {
    }

    override fun onCreate() {
    }

    override fun onStart() {
    }

    override fun onStop() {
    }
}
