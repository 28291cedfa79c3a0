package com.bramenia.android.mediator.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Fallback router. Both classes are the plain Fragment base, and it always builds an empty Bundle
 * whatever the primaryMode, fromPayment and fromOrder values.
 */
class DefaultFragmentRouter : FragmentRouter {
    private val primaryFragmentClass = Fragment::class.java
    private val secondaryFragmentClass = Fragment::class.java

    override fun getPrimaryFragmentClass(): Class<out Fragment> {
        return primaryFragmentClass
    }

    /**
     * The parameters are ignored, so no routing state reaches the fragment.
     */
    override fun createArgs(primaryMode: Int, fromPayment: Boolean, fromOrder: Boolean): Bundle {
        return Bundle()
    }

    override fun getSecondaryFragmentClass(): Class<out Fragment> {
        return secondaryFragmentClass
    }
}
