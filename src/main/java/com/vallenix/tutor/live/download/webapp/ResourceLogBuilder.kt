/*
 * Adds the response headers and the resource URL as extras to a tracking event and returns what
 * the final putExtra call returns.
 */
package com.vallenix.tutor.live.download.webapp

import com.bramenia.android.track.EventBuilder
import okhttp3.Headers

internal class ResourceLogBuilder(private val headers: Headers, private val resourceUrl: String) : (EventBuilder) -> String? {

    override fun invoke(eventBuilder: EventBuilder): String? {
        return fillLog(eventBuilder)
    }

    fun fillLog(eventBuilder: EventBuilder): String? {
        // OkHttp renders the headers as one name: value line per header.
        eventBuilder.putExtra("headers", headers.toString())
        return eventBuilder.putExtra("resourceUrl", resourceUrl)
    }
}
