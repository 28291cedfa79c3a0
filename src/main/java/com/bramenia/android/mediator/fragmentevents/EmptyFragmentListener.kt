/*
 * FragmentListener whose attach callback ignores the fragment it receives.
 */
package com.bramenia.android.mediator.fragmentevents

import androidx.fragment.app.Fragment

class EmptyFragmentListener : FragmentListener {
    override fun onFragmentAttached(fragment: Fragment) {}
}
