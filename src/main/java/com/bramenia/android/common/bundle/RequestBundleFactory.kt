/*
 * Makes argument bundles that hold only a request code, or adds one to a given bundle, through
 * BundleUtils.withRequestCode.
 */
package com.bramenia.android.common.bundle

import android.os.Bundle

/**
 * Bundles that carry the request code of a screen opened for a result, under the key that
 * [BundleUtils] uses.
 */
object RequestBundleFactory {

    /**
     * JvmStatic lets Java call createRequestBundle on the object itself.
     */
    @JvmStatic
    fun createRequestBundle(requestCode: Int): Bundle = BundleUtils.withRequestCode(null, requestCode)
}

/** The bundle (a new one for null) with the request code put in. */
fun addRequestCode(bundle: Bundle?, requestCode: Int): Bundle = BundleUtils.withRequestCode(bundle, requestCode)
