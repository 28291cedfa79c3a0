/*
 * Supplies Long sequence numbers through nextSequence, as LongCounter does.
 */
package com.bramenia.android.carp

interface SequenceSource {
    fun nextSequence(): Long
}
