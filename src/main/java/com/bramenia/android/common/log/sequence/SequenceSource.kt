/*
 * Supplies sequence numbers, one per call to next.
 */
package com.bramenia.android.common.log.sequence

internal interface SequenceSource {
    fun next(): Long
}
