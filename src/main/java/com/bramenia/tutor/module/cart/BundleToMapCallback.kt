/*
 * Turns a Bundle into a string map for the presenter's extra parameters.
 */
package com.bramenia.tutor.module.cart

import android.os.Bundle

internal class BundleToMapCallback(private val fragment: CartListFragment) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        forwardBundleAsMap(bundle)
    }

    private fun forwardBundleAsMap(bundle: Bundle) {
        val map = mutableMapOf<String, String>()
        for (key in bundle.keySet()) {
            // Keys with no String value are skipped, and an empty bundle still sends an empty map.
            bundle.getString(key)?.let { map[key] = it }
        }
        fragment.presenter.setExtraParams(map)
    }
}
