/*
 * Hands out in-memory numbers from 0 upward, restarting with each process.
 */
package com.bramenia.android.common.log.sequence

internal class CounterSequence : SequenceSource {
    @Volatile
    private var counter: Long = 0

    @Synchronized
    override fun next(): Long {
        return counter++
    }
}
