/*
 * Thread-safe counter: the first call returns 0, then 1, 2 and so on.
 */
package com.bramenia.android.carp

class LongCounter : SequenceSource {

    @Volatile
    private var counter: Long = 0

    @Synchronized
    override fun nextSequence(): Long {
        return counter++
    }
}
