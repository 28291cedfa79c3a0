/*
 * Contract for supplying two fragment classes and building their arguments from a mode number and
 * two origin flags.
 */
package com.bramenia.android.mediator.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

interface FragmentRouter {
    fun getPrimaryFragmentClass(): Class<out Fragment>
    fun createArgs(primaryMode: Int, fromPayment: Boolean, fromOrder: Boolean): Bundle
    fun getSecondaryFragmentClass(): Class<out Fragment>

    companion object {
    }
}
