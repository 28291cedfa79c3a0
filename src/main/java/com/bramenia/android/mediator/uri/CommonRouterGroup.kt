/*
 * Router group named common that also keeps a concurrent map of string parameters; any thread may
 * put or remove entries while bundles are being filled from them.
 */
package com.bramenia.android.mediator.uri

import android.os.Bundle
import java.util.concurrent.ConcurrentHashMap

/**
 * The common group also holds the parameters that every routed screen gets (for example the
 * app-wide "keyfrom" of a launch): RouteHandler adds them to each bundle it navigates with.
 */
class CommonRouterGroup : RouterGroup("common") {

    /**
     * A ConcurrentHashMap lets puts, removes and the copy loop run on different threads; its
     * iteration never throws ConcurrentModificationException but may miss a change made while it
     * runs.
     */
    private val commonParams = ConcurrentHashMap<String, String>()

    fun putCommonParam(key: String, value: String) {
        commonParams[key] = value
    }

    fun removeCommonParam(key: String) {
        commonParams.remove(key)
    }

    /**
     * Values already in the bundle win: a common param only fills a key that the uri or the caller
     * left unset.
     */
    fun addCommonParams(bundle: Bundle?) {
        // A null bundle is skipped, so a navigation without a bundle gets no common params.
        if (bundle == null) {
            return
        }
        for ((key, value) in commonParams) {
            // Example: with common params {keyfrom=push}, a bundle that already holds keyfrom=home
            // keeps home, while an empty bundle gets push.
            if (!bundle.containsKey(key)) {
                bundle.putString(key, value)
            }
        }
    }
}
