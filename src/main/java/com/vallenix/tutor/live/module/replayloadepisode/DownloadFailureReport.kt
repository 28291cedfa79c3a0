/*
 * Tags a tracking event as a file download failure and attaches the exception when one is given.
 */
package com.vallenix.tutor.live.module.replayloadepisode

import com.vallenix.tutor.live.download.DownloadException
import com.bramenia.android.track.EventBuilder

private class DownloadFailureReport(
        private val exception: DownloadException?
): (EventBuilder) -> String? {

    override operator fun invoke(it: EventBuilder): String? {
        it.putExtra("errorReason", "fileDownloadFailed")
        // A null exception yields null without calling setException.
        return exception?.let(it::setException)
    }
}
