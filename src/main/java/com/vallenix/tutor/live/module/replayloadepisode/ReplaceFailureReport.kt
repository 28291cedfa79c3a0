/*
 * Tags a tracking event as a file replace failure, records the bundle's resource id and the
 * exception, and returns setException's result.
 */
package com.vallenix.tutor.live.module.replayloadepisode

import com.vallenix.tutor.live.download.webapp.WebAppBundle
import com.bramenia.android.track.EventBuilder

private class ReplaceFailureReport(
        private val bundle: WebAppBundle, private val exception: Throwable
): (EventBuilder) -> String? {

    override operator fun invoke(it: EventBuilder): String? {
        it.putExtra("errorReason", "fileReplaceFailed")
        it.putExtra("webAppBundle", bundle.resourceId)
        return it.setException(exception)
    }
}
