/*
 * CommonProvider that keeps the base androidx Fragment class in a field and returns that same
 * Class object on every call.
 */
package com.bramenia.android.mediator.h

import androidx.fragment.app.Fragment

class DefaultFragmentProvider : CommonProvider {
    private val fragmentClass: Class<out Fragment> = Fragment::class.java

    override fun getFragmentClass(): Class<out Fragment> {
        return fragmentClass
    }
}
