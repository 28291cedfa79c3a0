/*
 * Single callback; PerformanceReporter implements it by queueing a sample flush.
 */
package com.bramenia.android.apm.callback

interface FlushListener {

    fun onBackground()

}
