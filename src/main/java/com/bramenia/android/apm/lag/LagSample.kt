/*
 * Holds one detected lag and turns its stack samples into a report. Samples are grouped by their
 * top frame, and the most frequent top frame wins. The first full stack with that top frame
 * becomes the reported stack and is cached. The number of distinct top frames is reported with it.
 */
package com.bramenia.android.apm.lag

import com.bramenia.android.apm.lifecycle.ActivityTracker
import com.bramenia.android.apm.model.BaseSampleBean
import com.bramenia.android.apm.model.LagSampleBean
import com.bramenia.android.apm.sample.SampleEvent
import com.bramenia.android.common.util.TimeUtils

internal class LagSample(
    internal val page: String,
    internal val duration: Long,
    internal val threshold: Int,
    private val stackTraces: List<Array<StackTraceElement>>
) : SampleEvent(page) {
    override fun getType(): String {
        return "lag"
    }

    private var firstStack = emptyArray<StackTraceElement>()

    override fun createSampleBean(): BaseSampleBean {
        return buildSample()
    }

    fun buildSample(): LagSampleBean {
        // Arguments are evaluated left to right, so stackLines fills stackTypes before its size is
        // read.
        return LagSampleBean(threshold, duration, stackLines, stackTypes.size).also {
            it.setTimestamp(TimeUtils.currentTimestamp())
            // The page is read from ActivityTracker at build time, not taken from the constructor
            // argument.
            it.page = ActivityTracker.currentPage
        }
    }

    private val stackLines: List<String>
        get() = findDominantStack().map { it.toString() }

    fun toText(): String {
        return stackLines.joinToString("\n")
    }

    private var cachedStack = emptyArray<StackTraceElement>()

    /**
     * For samples topped by A, B, A the counts are A=2 and B=1, so the first stack topped by A is
     * returned. On a tie the frame seen first wins, because only a strictly greater count replaces
     * the leader.
     */
    private fun findDominantStack(): Array<StackTraceElement> {
        // Only a non-empty result is cached, so an empty sample list is recomputed on each call.
        if (cachedStack.isNotEmpty()) {
            return cachedStack
        }
        if (stackTraces.isEmpty()) {
            return emptyArray()
        }
        stackTypes.clear()
        for (stack in stackTraces) {
            val frame = stack[0].toString()
            stackTypes[frame] = (stackTypes[frame] ?: 0) + 1
        }

        // 找出现次数最多的一条堆栈
        val maxEntry = stackTypes.entries.fold(null as MutableMap.MutableEntry<String, Int>?) {
                acc: MutableMap.MutableEntry<String, Int>?,
                entry: MutableMap.MutableEntry<String, Int> ->
            if (acc == null || acc.value < entry.value) entry else acc
        }
        val maxFrame = maxEntry?.key

        return if (maxFrame != null) {
            stackTraces.firstOrNull { it[0].toString() == maxFrame } ?: emptyArray()
        } else {
            emptyArray()
        }.also { cachedStack = it }
    }

    private val stackTypes = mutableMapOf<String, Int>()
}
