/*
 * No-op FragmentCallback: onFragmentReady ignores the fragment and never calls the optional
 * onRemove.
 */
package com.bramenia.android.mediator.fragmentcallback

import androidx.fragment.app.Fragment

class DefaultFragmentCallback : FragmentCallback {
    private val primaryFragmentClass = Fragment::class.java
    private val secondaryFragmentClass = Fragment::class.java

    override fun onFragmentReady(fragment: Fragment, onRemove: (() -> Unit)?) {}
}
