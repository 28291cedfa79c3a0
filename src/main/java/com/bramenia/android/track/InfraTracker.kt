/*
 * Wraps InfraCategory request and update calls for a url in TrackRequest lambdas, static for Java
 * callers.
 */
package com.bramenia.android.track

import com.bramenia.android.track.core.TrackRequest

object InfraTracker {

    @JvmStatic
    fun request(url: String) = TrackRequest {
        InfraCategory.request(url, it)
    }

    @JvmStatic
    fun update(url: String) = TrackRequest {
        InfraCategory.update(url, it)
    }


}
