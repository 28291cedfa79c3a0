/*
 * Event callback that leaves the event untouched and always returns null.
 */
package com.vallenix.tutor.live.module.replayloadepisode

import com.bramenia.android.track.EventBuilder

private object NullReportThree : (EventBuilder) -> Nothing? {
    override operator fun invoke(it: EventBuilder): Nothing? {
        return null
    }
}
