package com.bramenia.android.mediator.pageconfig

import android.os.Bundle

import androidx.fragment.app.Fragment

interface PageConfig {

    /**
     * Each Fragment getter defaults to the bare Fragment class, so implementers override only the
     * ones they use.
     */
    val fragmentClass: Class<out Fragment>
        get() = Fragment::class.java

    val secondaryFragmentClass: Class<out Fragment>
        get() = Fragment::class.java

    val tertiaryFragmentClass: Class<out Fragment>
        get() = Fragment::class.java

    /**
     * The default returns an empty Bundle for any coupon id.
     */
    fun createArguments(couponId: Int): Bundle = Bundle()
}
