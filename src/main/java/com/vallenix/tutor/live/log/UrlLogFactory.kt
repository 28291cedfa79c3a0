/*
 * Starts ExpTracker requests for a url with the episode id already attached, static for Java
 * callers.
 */
package com.vallenix.tutor.live.log

import com.bramenia.android.track.ExpTracker
import com.bramenia.android.track.Request2

object UrlLogFactory {

    @JvmStatic
    fun fromUrl(url: String): Request2 = ExpTracker.request(url).withEpisodeId()

    @JvmStatic
    fun fromSecureUrl(url: String): Request2 = ExpTracker.update(url).withEpisodeId()

}
