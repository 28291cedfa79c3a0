/*
 * Callback through which keynote loading reports timed load events and plain text messages.
 */
package com.vallenix.tutor.live.download.h5keynote

import com.vallenix.tutor.live.download.h5keynote.H5KeynoteLogHelper.H5KeynoteLogType

interface KeynoteLogListener {
    fun logLoadEvent(
        type: H5KeynoteLogType,
        duration: String,
        resourceId: String,
        fileSizeKb: String
    )

    fun logMessage(message: String)
}
