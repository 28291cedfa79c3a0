/*
 * Event callback that adds nothing to the event and always returns null.
 */
package com.vallenix.tutor.live.module.replayloadepisode

import com.bramenia.android.track.EventBuilder

private object NullReportOne : (EventBuilder) -> Nothing? {
    override operator fun invoke(it: EventBuilder): Nothing? {
        return null
    }
}
