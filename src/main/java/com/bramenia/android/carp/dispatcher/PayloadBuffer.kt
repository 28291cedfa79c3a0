/*
 * Contract for a payload buffer: enabled flag, room check, duplicate check and peeking a payload.
 */
package com.bramenia.android.carp.dispatcher

interface PayloadBuffer {
    val isEnabled: Boolean

    fun hasRoomFor(size: Int): Boolean

    fun isDuplicate(payload: ByteArray): Boolean

    fun peekPayload(): ByteArray?
}
