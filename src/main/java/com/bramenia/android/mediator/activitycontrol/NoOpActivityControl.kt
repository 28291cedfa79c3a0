/*
 * Do-nothing ActivityControl: it reports the base Fragment class, ignores size changes, and
 * returns false from handleBack without invoking the callback.
 */
package com.bramenia.android.mediator.activitycontrol

import android.app.Activity

import androidx.fragment.app.Fragment

class NoOpActivityControl : ActivityControl {

    override fun getFragmentClass() = Fragment::class.java

    override fun onSizeChanged(dWidth: Int, dHeight: Int) {}

    override fun handleBack(activity: Activity?, callback: () -> Unit): Boolean = false
}
