/*
 * Signals that a fragment is ready, optionally with a removal action.
 */
package com.bramenia.android.mediator.fragmentcallback

import androidx.fragment.app.Fragment

interface FragmentCallback {
    fun onFragmentReady(fragment: Fragment, onRemove: (() -> Unit)? = null)
}
