/*
 * Contract for a component that names a Fragment class, reacts to size changes and may consume
 * back presses.
 */
package com.bramenia.android.mediator.activitycontrol

import android.app.Activity

import androidx.fragment.app.Fragment

interface ActivityControl {

    fun getFragmentClass(): Class<out Fragment>

    fun onSizeChanged(dWidth: Int, dHeight: Int)

    fun handleBack(activity: Activity?, callback: () -> Unit): Boolean
}
