/*
 * Implements FragmentProvider by returning the plain Fragment base class.
 */
package com.bramenia.android.mediator.fragment2

import androidx.fragment.app.Fragment

class DefaultFragmentProvider : FragmentProvider {
    override val fragmentClass: Class<out Fragment> = Fragment::class.java
}
