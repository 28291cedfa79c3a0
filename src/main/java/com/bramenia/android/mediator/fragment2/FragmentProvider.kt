/*
 * Exposes one Fragment subclass type for callers to read.
 */
package com.bramenia.android.mediator.fragment2

import androidx.fragment.app.Fragment

interface FragmentProvider {
    val fragmentClass: Class<out Fragment>
}
