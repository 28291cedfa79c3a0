/*
 * Fragment-ready hook that hands BaseFragment instances to PostAddressPrompt with the given
 * callback; for any other Fragment type nothing happens, not even the callback.
 */
package com.bramenia.tutor.module.postaddress.provider

import androidx.fragment.app.Fragment
import com.bramenia.android.mediator.fragmentcallback.FragmentCallback
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.module.postaddress.prompt.PostAddressPrompt

class PostAddressProvider : FragmentCallback {

    override fun onFragmentReady(fragment: Fragment, function: (() -> Unit)?) {
        (fragment as? BaseFragment)?.let {
            PostAddressPrompt.checkCompleteOrder(it, function)
        }
    }
}
