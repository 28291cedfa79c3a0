/*
 * Collects tracking steps as deferred lambdas, then applies them in one pass when send hands a
 * builder block to buildAction.
 */
package com.bramenia.android.track.core

import com.bramenia.android.track.EventBuilder

/**
 * One tracking event being put together from Java: the fields and the error are recorded, and
 * [send] replays them in the order they were added on the event that the category builds.
 */
class TrackRequest(private val buildAction: (EventBuilder.() -> String?) -> Unit) {
    /**
     * Steps keep their insertion order, so a key put twice is applied twice and the later value is
     * applied last.
     */
    private val actions = ArrayList<EventBuilder.() -> Unit>()

    fun put(key: String, value: String?): TrackRequest {
        actions.add { putExtra(key, value) }
        return this
    }

    fun putError(e: Throwable): TrackRequest {
        actions.add { setException(e) }
        return this
    }

    /**
     * Recorded steps are not cleared, so each send replays every step added so far.
     */
    fun send() {
        buildAction {
            actions.forEach {
                it.invoke(this)
            }
            // The message is left to whatever the recorded steps set.
            null
        }
    }
}
