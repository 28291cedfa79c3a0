/*
 * Runs ExpCategory events tagged with the episode id before the caller's builder, whose result is
 * the block's value.
 */
package com.vallenix.tutor.live.log

import com.bramenia.android.track.EventBuilder
import com.bramenia.android.track.ExpCategory

object LazyLogger {

    /**
     * The default builder adds nothing and returns null.
     */
    fun logFirst(url: String, lazyBuild: EventBuilder.() -> String? = { null }) {
        ExpCategory.request(url) { withEpisodeId(); lazyBuild() }
    }

    fun logSecond(url: String, lazyBuild: EventBuilder.() -> String? = { null }) {
        ExpCategory.update(url) { withEpisodeId(); lazyBuild() }
    }

    fun logThird(url: String, lazyBuild: EventBuilder.() -> String?) {
        ExpCategory.report(url) { withEpisodeId(); lazyBuild() }
    }
}
