/*
 * Contract returning a Fragment subclass type. DefaultFragmentProvider returns the base Fragment
 * class.
 */
package com.bramenia.android.mediator.h

import androidx.fragment.app.Fragment

interface CommonProvider {

    fun getFragmentClass(): Class<out Fragment>

}
